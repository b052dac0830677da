/*
 * Wraps the ads personalization state in one nullable SettingToggle.
 */
package com.dorlalin.core.entity.auditresults.google

import com.dorlalin.core.entity.auditresults.SettingToggle

data class GoogleAdsSetting(var adsPersonalization: SettingToggle?)
