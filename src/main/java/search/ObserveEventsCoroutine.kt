/*
 * Handles a returned permission request by reading the contacts-read result, then starting the
 * granted flow, clearing contact data on denial, or only resetting the contact-search flag when
 * the map has no such entry.
 */
package search

import androidx.lifecycle.viewModelScope
import app.events2.PermissionRequestReturnedEvent
import kotlinx.coroutines.launch

class ObserveEventsCoroutine(
    private val event: PermissionRequestReturnedEvent,
    private val viewModel: SearchViewModel
) {
    suspend fun invoke() {
        // Handle permissions logic
        when (event.permissions.getOrDefault("android.permission.READ_CONTACTS", null)) {
            true -> {
                viewModel.analyticsManager.trackPermissionGranted("contactPermission", "search")
                // Launched in viewModelScope rather than awaited, so invoke returns before
                // onContactsPermissionsGranted finishes.
                viewModel.viewModelScope.launch {
                    viewModel.onContactsPermissionsGranted()
                }
            }
            false -> {
                viewModel.clearContactData()
                viewModel.analyticsManager.trackPermissionDenied("contactPermission", "search")
                viewModel.clearContactSearchEnableState()
            }
            null -> {
                viewModel.clearContactSearchEnableState()
            }
        }
    }
}
