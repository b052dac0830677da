/*
 * A sealed hierarchy whose only subtype, ScreenModel, carries an optional signup model.
 */
package app.selvador

sealed class SignupScreenState {
    data class ScreenModel(val model: GoogleStreetSignupModel? = null) : SignupScreenState()
}
