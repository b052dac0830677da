/*
 * Wraps a nullable GoogleStreetConfirmInfoModel in a sealed screen state, null by default.
 */
package app.selvador

sealed class ConfirmInfoScreenState {

    data class ScreenModel(
        val model: GoogleStreetConfirmInfoModel? = null
    ) : ConfirmInfoScreenState()
}
