/*
 * Sealed screen state whose ScreenModel case pairs a loading flag with a nullable timeline model,
 * and neither has a default.
 */
package app.model

sealed class ScreenState {

    data class ScreenModel(
        val isLoading: Boolean,
        val model: ValleBexTimelineModel?
    ) : ScreenState()
}
