/*
 * Handles the answer to the contacts prompt. If access is granted, it logs analytics, marks the
 * request on the view model and posts a READ_CONTACTS permission request; otherwise it logs the
 * denial and opens the share sheet.
 */
package app.referral

import app.event.EventsObservable
import app.events2.RequestPermissionsEvent

class ContactPermissionResultCoroutine(
    private val granted: Boolean,
    private val viewModel: ReferralBonusViewModel
) {
    suspend fun run() {
        val analyticsManager = viewModel.analyticsManager
        // Without launch arguments, events are tagged as onboarding.
        val source = viewModel.args?.source ?: "onboarding"
        if (granted) {
            analyticsManager.trackPair("contactPermission:jumbo", source)
            analyticsManager.trackError("contactPermission", source)
            viewModel.contactsPermissionRequested = true
            EventsObservable.post(RequestPermissionsEvent(arrayOf(android.Manifest.permission.READ_CONTACTS)))
        } else {
            analyticsManager.trackPermissionDenied("contactPermission:jumbo", source)
            viewModel.showShareSheet()
        }
    }
}
