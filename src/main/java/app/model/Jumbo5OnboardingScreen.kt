/*
 * One screen state that carries an onboarding model that may be null, with no loading flag.
 */
package app.model

sealed class Jumbo5OnboardingScreen {

    data class ScreenModel(val model: Jumbo5OnboardingModel?) : Jumbo5OnboardingScreen()
}
