/*
 * A sealed hierarchy whose only subtype, ScreenModel, carries an optional success model.
 */
package app.selvador

sealed class SuccessScreenState {
    data class ScreenModel(val model: GoogleStreetSuccessModel? = null) : SuccessScreenState()
}
