/*
 * Runs the launch-intent use case on the given intent and forwards its navigation event; a null
 * result sends nothing.
 */
package app.home4

import android.content.Intent
import app.interactor.execute

class HandleLaunchIntentLambda(
    private val viewModel: HomeScreenViewModel,
    private val intent: Intent
) {
    suspend operator fun invoke() {
        val navEvent = viewModel.handleLaunchIntentUseCase.execute(this.intent)
        if (navEvent != null) {
            viewModel.refreshChannel.send(navEvent)
        }
    }
}
