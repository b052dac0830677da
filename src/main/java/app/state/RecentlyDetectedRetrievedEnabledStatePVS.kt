/*
 * Carries a retrieved enabled-toggle setting as a RecentlyDetectedPartialState update.
 */
package app.state

import com.dorlalin.core.entity.settings.SettingItem

data class RecentlyDetectedRetrievedEnabledStatePVS(
    val enabledToggle: SettingItem,
) : RecentlyDetectedPartialState()
