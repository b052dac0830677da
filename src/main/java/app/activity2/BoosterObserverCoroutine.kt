/*
 * Listens to the app-wide event flow and, for each booster alert event, schedules a one-time
 * BoostersWorker job. invoke wraps a BoosterWorkEnqueuer in a BoosterEventFilter, so only
 * ShowBoosterAlertEvent values reach emit. emit turns the event into constraints, input data and a
 * per-booster unique work name, then cancels and re-enqueues work under that name. collect
 * suspends for as long as the flow keeps running, so invoke returns only when the flow ends or the
 * calling coroutine is cancelled.
 */
package app.activity2

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.impl.WorkManagerImpl
import app.event.AppEvent
import app.event.EventsObservable
import app.events2.ShowBoosterAlertEvent
import com.dorlalin.AppActivity
import kotlinx.coroutines.CoroutineScope
import com.dorlalin.worker.BoostersWorker
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit

class BoosterObserverCoroutine(
    private val activity: AppActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val eventFilter = BoosterEventFilter(BoosterWorkEnqueuer(activity))
        EventsObservable.eventsFlow.collect(eventFilter)
    }

    private class BoosterWorkEnqueuer(
        private val activity: AppActivity
    ) : FlowCollector<AppEvent> {

        override suspend fun emit(value: AppEvent) {
            // This cast relies on the wrapping filter; any other event type reaching emit would
            // throw ClassCastException.
            val event = value as ShowBoosterAlertEvent
            val appContext = activity.applicationContext
            val boosterId = event.boosterId.name

            // Constraints takes its flags in positional order, so the fourth argument, true, is
            // requiresBatteryNotLow; no network, charging, idle or storage condition is set.
            val workConstraints = Constraints(
                NetworkType.NOT_REQUIRED,
                false,
                false,
                true,
                false,
                -1,
                -1,
                mutableSetOf<Constraints.ContentUriTrigger>().toSet()
            )

            val inputData = Data.Builder().putAll(
                mapOf(
                    "force_show" to event.forceShow,
                    "booster" to boosterId
                )
            ).build()
            // Validates the serialized size of the input data
            inputData.toByteArray()

            // A blank name falls back to a shared slot; otherwise a booster named X gets
            // "BoosterWorker_X", so each booster id has its own unique-work slot.
            val workName =
                if (boosterId.isBlank()) "BoosterWorker_single" else "BoosterWorker_$boosterId"

            val workRequest = OneTimeWorkRequestBuilder<BoostersWorker>()
                .addTag(workName)
                .setConstraints(workConstraints)
                .setInputData(inputData)
                .setInitialDelay(0, TimeUnit.MILLISECONDS).build()

            val workManager = WorkManagerImpl.getInstance(appContext)
            // Any pending or running job under this name is dropped first, so at most one job per
            // name remains and it carries the newest event's data.
            workManager.cancelUniqueWork(workName)
            workManager.enqueueUniqueWork(
                workName, ExistingWorkPolicy.REPLACE, listOf(workRequest)
            )
        }

    }
}
