/*
 * Holds recently-detected screen state; it starts loading with the toggle null, and the model is
 * never null.
 */
package app.state

import com.dorlalin.core.entity.settings.SettingItem
import trackers.RecentlyDetectedTrackersModel

data class RecentlyDetectedViewState(
    val isLoading: Boolean = true,
    val enabledToggle: SettingItem? = null,
    val recentlyDetectedTrackersModel: RecentlyDetectedTrackersModel = RecentlyDetectedTrackersModel(),
)
