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
                viewModel.getAnalyticsManager().trackPermissionGranted("contactPermission", "search")
                // The grant handler runs in its own coroutine, so invoke returns without waiting
                // for it.
                viewModel.viewModelScope.launch {
                    OnContactsPermissionsGranted()
                }
            }
            false -> {
                // On denial, stored contact data is wiped before the enable state is reset.
                viewModel.getUserDataManager().clearContactData()
                viewModel.getAnalyticsManager().trackPermissionDenied("contactPermission", "search")
                viewModel.clearContactSearchEnableState()
            }
            // No contacts result: only the enable state is reset, without touching data or
            // analytics.
            null -> {
                viewModel.clearContactSearchEnableState()
            }
        }
    }
}
