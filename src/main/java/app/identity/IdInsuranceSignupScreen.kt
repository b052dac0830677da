package app.identity

/**
 * Sealed with a single subclass, so a when over it needs only one branch.
 */
sealed class IDInsuranceSignupScreen {

    data class ScreenModel(val model: IDInsuranceSignupV2Model) : IDInsuranceSignupScreen()
}
