/*
 * Holds the SelvaDorModel for the view; the model defaults to null.
 */
package app.selvador

data class SelvaDorViewState(
    val model: SelvaDorModel? = null
)
