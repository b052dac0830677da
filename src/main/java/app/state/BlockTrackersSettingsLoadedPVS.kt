/*
 * Marks settings as loaded; isLoading defaults to false and the toolbar subtitle to empty.
 */
package app.state

import app.pvs.PartialViewState

data class BlockTrackersSettingsLoadedPVS(
    val isLoading: Boolean = false,
    val toolbarSubtitle: String = "",
) : BlockTrackersSettingsPartialState()
