package app.state

import app.pvs.PartialViewState

/**
 * The partial view states TrackingReportViewModel folds into its state.
 */
abstract class TrackingReportPartialState : PartialViewState()
