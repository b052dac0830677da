/*
 * Wraps an optional manual-entry model that defaults to null.
 */
package app.velrevan

data class VelreVanManualViewState(
    val model: VelreVanManualModel? = null
)
