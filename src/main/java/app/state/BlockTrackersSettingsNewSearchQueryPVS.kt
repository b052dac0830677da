/*
 * Carries a new search query, which must be given, as a settings partial state.
 */
package app.state

import app.pvs.PartialViewState

data class BlockTrackersSettingsNewSearchQueryPVS(
    val searchQuery: String,
) : BlockTrackersSettingsPartialState()
