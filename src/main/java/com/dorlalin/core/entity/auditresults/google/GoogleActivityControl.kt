/*
 * Groups six nullable SettingToggle entries, one each for search, location, device, audio, YouTube
 * search and YouTube watch tracking.
 */
package com.dorlalin.core.entity.auditresults.google

import com.dorlalin.core.entity.auditresults.SettingToggle

data class GoogleActivityControl(
    var searchTracking: SettingToggle?,
    var locationTracking: SettingToggle?,
    var deviceTracking: SettingToggle?,
    var audioTracking: SettingToggle?,
    var youtubeSearchTracking: SettingToggle?,
    var youtubeWatchTracking: SettingToggle?
)
