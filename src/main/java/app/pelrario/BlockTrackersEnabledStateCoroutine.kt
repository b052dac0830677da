/*
 * Builds the settings toolbar subtitle from the number of blocked trackers and reduces it into the
 * view model with loading finished. The count is read on the IO dispatcher, and the string is
 * built after the call returns.
 */
package app.pelrario

import app.state.BlockTrackersSettingsLoadedPVS
import com.dorlalin.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Gets an up to date subtitle for the pelraRio config item
 */
internal suspend fun blockTrackersEnabledStateUpdated(viewModel: BlockTrackersSettingsViewModel) {
    val trackersBlockedCount = withContext(Dispatchers.IO) {
        viewModel.repository.getBlockedCount()
    }
    // A count of 3 gives the plural subtitle with 3 filled in. A count of 0 or less falls back to
    // the plain enabled text.
    val toolbarSubtitle = if (trackersBlockedCount > 0) {
        viewModel.context.resources.getQuantityString(
            R.plurals.subtitle_trackers_blocked,
            trackersBlockedCount,
            trackersBlockedCount
        )
    } else {
        viewModel.context.getString(R.string.tracker_blocker_enabled)
    }

    viewModel.reduce(
        BlockTrackersSettingsLoadedPVS(
            toolbarSubtitle = toolbarSubtitle,
            isLoading = false
        )
    )
}
