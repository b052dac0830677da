/*
 * Combines app visibility and battery state into one value, with boolean flags derived from those
 * two parts. The defaults describe an app in the background, with no power source, not charging,
 * at zero percent.
 */
package com.dorlalin.core.entity.system

data class AppMonitoringStatus(
    val appVisibilityState: AppVisibilityState = AppVisibilityState.BACKGROUND,
    val batteryState: BatteryState = BatteryState()
) {
    val appInBackground: Boolean
        get() = appVisibilityState == AppVisibilityState.BACKGROUND

    val appInForeground: Boolean
        get() = appVisibilityState == AppVisibilityState.FOREGROUND

    val deviceCharging: Boolean
        get() = batteryState.charging

    val deviceConnectedToPowerSource: Boolean
        get() = batteryState.connectedToSource
}
