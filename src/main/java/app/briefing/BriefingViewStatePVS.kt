package app.briefing

/**
 * Only carries a view state. As a data class, equality and hashCode
 * depend only on viewState.
 */
internal data class BriefingViewStatePVS(
  val viewState: BriefingViewState
)
