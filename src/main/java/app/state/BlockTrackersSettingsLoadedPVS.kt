package app.state

import app.briefing.BriefingController

/**
 * Both fields have defaults, so it needs no arguments: not loading, empty subtitle.
 */
data class BlockTrackersSettingsLoadedPVS(
    val isLoading: Boolean = false,
    val toolbarSubtitle: String = "",
) : BriefingController()
