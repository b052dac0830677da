/*
 * Wraps an optional activated model that defaults to null.
 */
package app.velrevan

data class VelreVanActivatedViewState(
    val model: VelreVanActivatedModel? = null
)
