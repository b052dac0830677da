/*
 * Listens to the shared event flow for as long as the calling coroutine runs. It reacts only to
 * no-internet events, and each one shows the connectivity lost dialog.
 */
package app.activity2

import app.event.EventsObservable
import app.event.ShowNoInternetDialogEvent
import com.dorlalin.AppActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Collects from the [EventsObservable] and displays the dialog when a
 * [ShowNoInternetDialogEvent] is emitted.
 */
class RegisterEventObserversCoroutine(
  private val activity: AppActivity,
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    EventsObservable.eventsFlow
        .filterIsInstance<ShowNoInternetDialogEvent>()
        .collect {
          // Every matching event leads to one call, and nothing carried by the event itself is
          // used.
          activity.dialogHelper.showConnectivityLostDialog(activity)
        }
  }
}
