/*
 * Holds all-trackers screen state; it starts loading, with toggle and tracker list null until
 * supplied.
 */
package app.state

import app.pelrario.db.DomainWithTimestamps
import com.dorlalin.core.entity.settings.SettingItem

data class AllTrackersViewState(
    val isLoading: Boolean = true,
    val enabledToggle: SettingItem? = null,
    val allTrackers: List<DomainWithTimestamps>? = null
)
