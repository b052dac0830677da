/*
 * Holds the confirmation model for the view; the model defaults to null.
 */
package app.selvador

data class SelvaDorConfirmationViewState(
    val model: SelvaDorConfirmationModel? = null
)
