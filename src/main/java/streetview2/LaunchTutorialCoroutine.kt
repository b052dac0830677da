/*
 * Plays the blur tutorial and then starts the blur. After a one second pause it walks each step
 * from the view model, publishing a growing prefix of that step's points as the model's only
 * tutorial list, and waits a second between steps. The passed scope is checked before each update
 * and before startBlur, so once it is inactive those writes are skipped.
 */
package streetview2

import app.selvador.BlurTutorialPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class LaunchTutorialCoroutine internal constructor(
    private val viewModel: BlurViewModel,
    private val duration: Long,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): Unit = invokeSuspend(coroutineScope)

    private suspend fun invokeSuspend(coroutineScope: CoroutineScope) {
        delay(1000L)

        // Each step is revealed point by point: for three points the model shows 1, 2, then 3
        // points, 400 ms apart.
        viewModel.tutorialSteps().forEach { step ->
            step.forEachIndexed { index, _ ->
                val nextStep = step.subList(fromIndex = 0, toIndex = index + 1)

                if (coroutineScope.isActive) {
                    viewModel.viewState.model?.let { model ->
                        viewModel.updateModel(model.copy(tutorialPoints = BlurTutorialPoints(listOf(nextStep))))
                    }
                }
                delay(400L)
            }
            delay(1000L)
        }

        if (coroutineScope.isActive) {
            viewModel.startBlur(duration)
        }
    }
}
