/*
 * Holds the confirm-info model for the view; the model defaults to null.
 */
package app.selvador

data class GoogleStreetConfirmInfoViewState(
    val model: GoogleStreetConfirmInfoModel? = null
)
