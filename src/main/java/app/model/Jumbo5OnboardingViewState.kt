/*
 * The onboarding model starts as null until content is supplied.
 */
package app.model

data class Jumbo5OnboardingViewState(
    val model: Jumbo5OnboardingModel? = null,
)
