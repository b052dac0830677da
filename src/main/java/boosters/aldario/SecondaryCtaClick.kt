package boosters.aldario

import app.interactor.execute
import kotlinx.coroutines.CoroutineScope

/**
 * The push-notification booster's secondary button, run in the view model's scope: asks the
 * next-screen use case where to go and sends that destination.
 */
class SecondaryCtaClick(private val viewModel: NotificationEducationViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.send(viewModel.nextScreenUseCase.execute(viewModel.args))
    }
}
