/*
 * View state that starts out loading and with no model, as both defaults show.
 */
package app.model

data class ValleBexTimelineViewState(
    val isLoading: Boolean = true,
    val model: ValleBexTimelineModel? = null
)
