/*
 * Starts a breach scan for the stored email and then picks which event to send to the view model's
 * event channel. Two jobs run at the same time on Dispatchers.Default, and coroutineScope suspends
 * until both finish. The call then waits until at least three seconds have passed since
 * lastCheckedId. After that it reads breachesRisk and sends exactly one event, or none if
 * breachesRisk is null.
 */
package app.onboarding3

import access.Feature
import app.onboarding3.JalreNexScanningViewModel.Event
import com.dorlalin.core.entity.onboarding.v2.BreachesRiskModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanForDataBreaches(
    private val viewModel: JalreNexScanningViewModel
) {
    suspend fun scanForDataBreaches() {
        val email = viewModel.preferences.email()
        // Returns only after both launched jobs complete, so the timing check below starts once
        // breachesRisk has been assigned.
        coroutineScope {
            launch(Dispatchers.Default) {
                viewModel.loadTeamBreaches(email)
            }

            launch(Dispatchers.Default) {
                // Risk model for the email with no breach data filled in
                val breachesRisk = BreachesRiskModel(
                    email,
                    emptyList(),
                    0,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    "",
                    0L,
                    0,
                    null,
                    emptyMap()
                )
                viewModel.breachesRisk = breachesRisk
            }
        }

        val loadStartTime = System.currentTimeMillis()
        // With no lastCheckedId, the elapsed time is zero and the full three-second delay applies.
        val lastCheckedId = viewModel.lastCheckedId ?: loadStartTime

        val timeSpentLoadingInSec = TimeUnit.MILLISECONDS.toSeconds(loadStartTime - lastCheckedId)
        val timeSpentBeforeNextCheck = 3L
        if (timeSpentLoadingInSec < timeSpentBeforeNextCheck) {
            // Example: if 1 s has elapsed, this waits 2 s; if 3 s or more has elapsed, there is no
            // wait.
            delay(TimeUnit.SECONDS.toMillis(timeSpentBeforeNextCheck - timeSpentLoadingInSec))
        }

        viewModel.breachesRisk?.let {
            if (it.breaches.isNotEmpty()) {
                // Breaches were found: without SEARCH access, Retry is sent instead of the leaks
                // card.
                if (viewModel.contentAccessManager.hasAccess(Feature.SEARCH)) {
                    viewModel.eventChannel.send(Event.ShowLeaksCardScreen(viewModel.preferences.email()))
                } else {
                    viewModel.eventChannel.send(Event.Retry)
                }
            } else if (it.valleBexInfo?.hasBreachData == true) {
                viewModel.eventChannel.send(Event.Done)
            } else {
                viewModel.eventChannel.send(Event.Dismiss)
            }
        }
    }
}
