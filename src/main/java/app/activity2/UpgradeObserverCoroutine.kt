/*
 * Listens to the app-wide event flow and schedules one AppUpgradedNotificationWorker job for each
 * event that reaches UpgradeNotificationEnqueuer. invoke wraps the enqueuer in a
 * FilteredFlowCollector and collects until the flow ends or the coroutine is cancelled. emit
 * copies the event's force_show flag into the work input and replaces any earlier job under one
 * fixed unique name.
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
import app.events2.ShowAppUpgradedAlertEvent
import com.dorlalin.AppActivity
import kotlinx.coroutines.CoroutineScope
import com.dorlalin.worker.AppUpgradedNotificationWorker
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit

class UpgradeObserverCoroutine(
    private val activity: AppActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val eventFilter = FilteredFlowCollector(UpgradeNotificationEnqueuer(activity))
        EventsObservable.eventsFlow.collect(eventFilter)
    }

    private class UpgradeNotificationEnqueuer(
        private val activity: AppActivity
    ) : FlowCollector<AppEvent> {

        override suspend fun emit(value: AppEvent) {
            // This cast throws ClassCastException for any other event type, so emit depends on its
            // wrapper passing only ShowAppUpgradedAlertEvent values.
            val event = value as ShowAppUpgradedAlertEvent

            val appContext = activity.applicationContext

            val inputData =
                Data.Builder().putAll(mutableMapOf<String, Any?>("force_show" to event.forceShow)).build()
            // Validates the serialized size of the input data
            inputData.toByteArray()

            // All flags are false, including the battery-not-low flag that the booster job sets,
            // so this job waits on no device condition.
            val workConstraints = Constraints(
                NetworkType.NOT_REQUIRED,
                false,
                false,
                false,
                false,
                -1,
                -1,
                mutableSetOf<Constraints.ContentUriTrigger>().toSet()
            )

            // A single fixed name means at most one upgrade-notification job exists. Each new
            // event cancels the pending one and replaces it, so its force_show value wins.
            val workName = "AppUpgradedNotificationWorker_single"

            val workRequest = OneTimeWorkRequestBuilder<AppUpgradedNotificationWorker>()
                .addTag(workName)
                .setConstraints(workConstraints)
                .setInputData(inputData)
                .setInitialDelay(0, TimeUnit.MILLISECONDS).build()

            val workManager = WorkManagerImpl.getInstance(appContext)
            workManager.cancelUniqueWork(workName)
            workManager.enqueueUniqueWork(
                workName, ExistingWorkPolicy.REPLACE, listOf(workRequest)
            )
        }

    }
}
