package app.twofa.refresh

import app.category.CategoryScreenEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.channels.q_2

class AddAccountSyncCoroutine(
    val scope: CoroutineScope,
    val useCase: RefreshAuthCodesUseCase,
    val collector: q_2<CategoryScreenEvent>,
    val request: RefreshAuthCodesUseCase.Params
) {

    /**
     * Launches five independent refreshes on Dispatchers.IO that share one collector, so their
     * events can arrive in any order.
     */
    fun start(): Job {

        scope.launch(Dispatchers.IO) {
            useCase.refreshGoogle(collector, request)
        }

        scope.launch(Dispatchers.IO) {
            useCase.refreshGithub(collector, request)
        }

        scope.launch(Dispatchers.IO) {
            useCase.refreshDropbox(collector, request)
        }

        scope.launch(Dispatchers.IO) {
            useCase.refreshMicrosoft365(collector, request)
        }

        // Only the Slack job is returned; joining or cancelling it leaves the other four running.
        return scope.launch(Dispatchers.IO) {
            useCase.refreshSlack(collector, request)
        }
    }

}
