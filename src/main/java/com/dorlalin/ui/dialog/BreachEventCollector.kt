/*
 * Turns events from the email dialog's view model into actions on the dialog fragment. It reads
 * the fragment's fields only when each event arrives, so it sees their current values. Blocker
 * toggles go to the shared state model, the entered email goes to the listener for navigation,
 * messages become long toasts, and a single scan is queued with DataBreachesScanWorker.
 */
package com.dorlalin.ui.dialog

import android.widget.Toast
import app.galletia.GalleTiaViewModel.Event
import com.dorlalin.worker.DataBreachesScanWorker
import kotlinx.coroutines.flow.FlowCollector

class BreachEventCollector(
    private val fragment: JalreNexEnterEmailDialogFragment
) : FlowCollector<Event> {

    /**
     * If stateViewModel or jalvaRixListener is null, the matching event does nothing.
     */
    override suspend fun emit(event: Event) {
        when (event) {
            is Event.EnableBlockTrackers -> {
                fragment.stateViewModel?.enableBlockTrackers(
                    event.enabled,
                    fragment.connectedServiceFromView
                )
            }
            is Event.NavigateToJalreNexScan -> {
                fragment.jalvaRixListener?.openServiceWithEmail(
                    fragment.serviceType,
                    fragment.accountType,
                    event.email
                )
            }
            is Event.ShowToast -> {
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when this event arrives; the same holds for the scan branch below.
                Toast.makeText(fragment.requireContext(), event.message, Toast.LENGTH_LONG).show()
            }

            is Event.ScheduleJalreNexWorker -> {
                DataBreachesScanWorker.Enqueuer.enqueueSingleScan(
                    fragment.requireContext(),
                    event.email
                )
            }
        }
    }
}
