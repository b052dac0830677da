/*
 * Single state case wrapping a nullable intro model, which has no default and must be passed.
 */
package app.model

sealed class IntroState {
    data class ScreenModel(val model: IntroModel?) : IntroState()
}
