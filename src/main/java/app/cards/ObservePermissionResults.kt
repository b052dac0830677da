/*
 * Handles a permission result for this screen. A READ_CONTACTS result counts only while the view
 * model's pending flag is set, and clearing the flag makes it count once. A grant logs analytics
 * and navigates to the contact leaks list. A denial records the denial, logs analytics and opens
 * the referral share sheet.
 */
package app.cards

import android.Manifest
import androidx.lifecycle.viewModelScope
import app.cards.ProtectionCategoryViewModel.NavigationEvent
import app.events2.PermissionRequestReturnedEvent
import kotlinx.coroutines.launch

internal class ObservePermissionResults(
    private val viewModel: ProtectionCategoryViewModel,
    private val permissionResult: PermissionRequestReturnedEvent,
) {
    suspend operator fun invoke() {
        // Only the first key is checked; an empty map (a request Android cancelled) is none of this screen's.
        if (permissionResult.permissions.keys.firstOrNull() == Manifest.permission.READ_CONTACTS) {
            if (viewModel.permissionRequested) {
                viewModel.permissionRequested = false
                // single() expects exactly one permission in the result; a result with several
                // entries would throw here.
                val permissionGranted = permissionResult.permissions.values.single()
                if (permissionGranted) {
                    viewModel.analyticsManager.trackPair(
                        "contactPermission",
                        viewModel.args?.category?.name,
                    )
                    // The send is launched in viewModelScope, so this invoke returns before the
                    // event is delivered.
                    viewModel.viewModelScope.launch {
                        viewModel.partialStateChannel.send(
                            NavigationEvent.ContactDataLeaksListScreen(
                                viewModel.getReferralInviteType(),
                            ),
                        )
                    }
                } else {
                    viewModel.userDataManager.markContactsPermissionDenied()
                    viewModel.analyticsManager.trackValuePair(
                        "contactPermission",
                        viewModel.args?.category?.name,
                    )
                    viewModel.showReferralLinkShareSheet()
                }
            }
        }
    }
}
