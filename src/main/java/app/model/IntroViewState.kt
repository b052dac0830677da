/*
 * View state holding a nullable intro model, which is null by default.
 */
package app.model

data class IntroViewState(val model: IntroModel? = null)
