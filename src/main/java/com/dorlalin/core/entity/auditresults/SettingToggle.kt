package com.dorlalin.core.entity.auditresults

/**
 * Common setting toggles
 */
data class SettingToggle(var isEnabled: Boolean)
