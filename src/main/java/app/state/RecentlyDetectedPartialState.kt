package app.state

import app.pvs.PartialViewState

/**
 * The partial view states RecentlyDetectedViewModel folds into its state.
 */
abstract class RecentlyDetectedPartialState : PartialViewState()
