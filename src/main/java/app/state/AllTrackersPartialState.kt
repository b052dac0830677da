package app.state

import app.pvs.PartialViewState

/**
 * The partial view states AllTrackersViewModel folds into its state.
 */
abstract class AllTrackersPartialState : PartialViewState()
