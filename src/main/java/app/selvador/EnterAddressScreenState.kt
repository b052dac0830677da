/*
 * Wraps a nullable GoogleStreetEnterAddressModel in a sealed screen state, null by default.
 */
package app.selvador

sealed class EnterAddressScreenState {

    data class ScreenModel(
        val model: GoogleStreetEnterAddressModel? = null
    ) : EnterAddressScreenState()
}
