/*
 * Mutable holder of seven nullable SettingToggle values; the var fields let each toggle be set or
 * replaced after construction, and any of them may be null.
 */
package com.dorlalin.core.entity.vault.twitter

import com.dorlalin.core.entity.auditresults.SettingToggle

data class TwitterSettings (
    var emailDiscoverability: SettingToggle?,
    var phoneDiscoverability: SettingToggle?,
    var loggedOutPersonalization: SettingToggle?,
    var locationHistoryPersonalization: SettingToggle?,
    var dataSharingWithPartners: SettingToggle?,
    var adsPersonalization: SettingToggle?,
    var cookiePersonalization: SettingToggle?
)
