/*
 * Holds the enter-address model for the view; the model defaults to null.
 */
package app.selvador

data class GoogleStreetEnterAddressViewState(
    val model: GoogleStreetEnterAddressModel? = null
)
