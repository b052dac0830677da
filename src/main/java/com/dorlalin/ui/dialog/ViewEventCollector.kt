/*
 * Maps each one-off view model event to a side effect on the disconnect sheet. The effects are a
 * long toast, opening the service through the parent listener, forwarding the block-trackers flag
 * with the source view to the shared view model, or enqueueing a single breach scan for an email.
 */
package com.dorlalin.ui.dialog

import android.widget.Toast
import com.dorlalin.worker.DataBreachesScanWorker
import kotlinx.coroutines.flow.FlowCollector
import app.galletia.GalleTiaViewModel.Event

internal class ViewEventCollector(private val fragment: DisconnectSheetFragment) : FlowCollector<Event> {

    override suspend fun emit(value: Event) {
        when (value) {
            is Event.ShowToast -> {
                Toast.makeText(fragment.requireContext(), value.message, Toast.LENGTH_LONG).show()
            }
            is Event.NavigateToJalreNexScan -> {
                // Does nothing when the parent does not implement JalvaRixListener.
                fragment.parentListener?.openServiceWithEmail(
                    fragment.serviceType, fragment.accountType, value.email
                )
            }
            is Event.EnableBlockTrackers -> {
                // Skipped while sharedViewModel is still null, which holds until onCreateView has
                // run.
                fragment.sharedViewModel?.enableBlockTrackers(value.enabled, fragment.connectedServiceFromView)
            }
            is Event.ScheduleJalreNexWorker -> {
                DataBreachesScanWorker.Enqueuer.enqueueSingleScan(fragment.requireContext(), value.email)
            }
        }
    }
}
