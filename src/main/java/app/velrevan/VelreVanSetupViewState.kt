/*
 * Wraps an optional setup model that defaults to null.
 */
package app.velrevan

data class VelreVanSetupViewState(
    val model: VelreVanSetupModel? = null
)
