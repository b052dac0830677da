/*
 * Launches five service-specific auth code refreshes (Google, GitHub, Dropbox, Microsoft 365,
 * Slack) at the same time on the IO dispatcher. Each refresh runs in its own child coroutine and
 * sends events to the same collector using the same request. Each call to start launches a new set
 * of refreshes.
 */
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

    fun start(): Job {

        // The returned job is the parent of all five refreshes; joining or cancelling it covers them all.
        return scope.launch(Dispatchers.IO) {
            // The children inherit the IO dispatcher. Because they are plain launches, an uncaught
            // failure in one cancels the parent job and its siblings.
            launch {
                with(useCase) { collector.refreshGoogle(request) }
            }

            launch {
                with(useCase) { collector.refreshGithub(request) }
            }

            launch {
                with(useCase) { collector.refreshDropbox(request) }
            }

            launch {
                with(useCase) { collector.refreshMicrosoft365(request) }
            }

            launch {
                with(useCase) { collector.refreshSlack(request) }
            }
        }
    }

}
