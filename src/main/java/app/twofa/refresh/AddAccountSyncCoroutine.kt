package app.twofa.refresh

import app.category.CategoryScreenEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class AddAccountSyncCoroutine(
    val scope: CoroutineScope,
    val useCase: RefreshAuthCodesUseCase,
    val collector: FlowCollector<CategoryScreenEvent>,
    val request: RefreshAuthCodesUseCase.Params
) {

    /**
     * Launches five independent refreshes on Dispatchers.IO that share one collector, so their
     * events can arrive in any order.
     */
    fun start(): Job {

        scope.launch(Dispatchers.IO) {
            with(useCase) { collector.refreshGoogle(request) }
        }

        scope.launch(Dispatchers.IO) {
            with(useCase) { collector.refreshGithub(request) }
        }

        scope.launch(Dispatchers.IO) {
            with(useCase) { collector.refreshDropbox(request) }
        }

        scope.launch(Dispatchers.IO) {
            with(useCase) { collector.refreshMicrosoft365(request) }
        }

        // Only the Slack job is returned; joining or cancelling it leaves the other four running.
        return scope.launch(Dispatchers.IO) {
            with(useCase) { collector.refreshSlack(request) }
        }
    }

}
