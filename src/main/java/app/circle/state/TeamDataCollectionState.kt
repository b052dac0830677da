package app.circle.state

/** The data collection screen shows fixed text, so its state carries nothing. */
object TeamDataCollectionState
