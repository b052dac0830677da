/*
 * Sets the view model's hasSubscription flag to true, then posts a SendSupportLogsEvent through
 * EventsObservable for whatever listens to it.
 */
package app.main.actions

import app.event.EventsObservable
import app.events2.SendSupportLogsEvent
import com.dorlalin.ui.main.MainFragment

class MainSetFlagAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        with(fragment.viewModel) {
            hasSubscription = true
        }
        EventsObservable.post(SendSupportLogsEvent())
    }
}
