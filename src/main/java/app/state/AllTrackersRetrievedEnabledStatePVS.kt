/*
 * Carries a retrieved enabled-toggle setting as an AllTrackersPartialState update.
 */
package app.state

import com.dorlalin.core.entity.settings.SettingItem

data class AllTrackersRetrievedEnabledStatePVS(
    val enabledToggle: SettingItem,
) : AllTrackersPartialState()
