/*
 * Sealed type whose one shown case wraps a signup model.
 */
package app.identity

sealed class IdInsuranceSignupScreen {

    data class ScreenModel(val model: IdInsuranceSignupV2Model) : IdInsuranceSignupScreen()
}
