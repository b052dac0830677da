package streetview2

import kotlinx.coroutines.delay

/**
 * Ends the tutorial: once its last stroke has shown for [duration] milliseconds, the strokes go
 * and the editor opens for the user's own.
 */
class BlurUpdateAction(private val viewModel: BlurViewModel, private val duration: Long) {
    suspend fun execute() {
        delay(duration)
        // From now on the strokes drawn count towards the blur.
        viewModel.started = true
        val model = viewModel.viewState.model ?: return
        viewModel.updateModel(model.copy(isLoadingScreen = false, tutorialPoints = null))
    }
}
