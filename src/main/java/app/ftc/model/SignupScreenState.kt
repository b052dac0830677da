/*
 * Signup screen state; its single case wraps a required signup model.
 */
package app.ftc.model

sealed class SignupScreenState {
    data class ScreenModel(val model: SignupModel) : SignupScreenState()
}
