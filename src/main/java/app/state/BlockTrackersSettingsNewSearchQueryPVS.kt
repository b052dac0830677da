package app.state

import app.briefing.BriefingController

/**
 * Carries only the query, and an empty string is an accepted value.
 */
data class BlockTrackersSettingsNewSearchQueryPVS(
    val searchQuery: String,
) : BriefingController()
