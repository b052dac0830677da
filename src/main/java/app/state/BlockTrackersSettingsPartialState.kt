package app.state

import app.pvs.PartialViewState

/**
 * The partial view states BlockTrackersSettingsViewModel folds into its state.
 */
abstract class BlockTrackersSettingsPartialState : PartialViewState()
