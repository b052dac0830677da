/*
 * Handles the user's answer to the contact permission dialog. A positive answer logs analytics,
 * marks the view model as waiting and posts a READ_CONTACTS request. A negative answer logs
 * analytics and shows the share sheet straight away.
 */
package app.onboarding3

import android.Manifest
import app.event.EventsObservable
import app.events2.RequestPermissionsEvent

internal class ContactPermissionDialogResultAction(
    private val isGranted: Boolean,
    private val viewModel: ContactDataLeaksViewModel,
) {
    suspend fun run() {
        if (isGranted) {
            viewModel.analyticsManager.trackAnalyticsPair(
                "contactPermission:jumbo",
                viewModel.args?.analyticsSource ?: "onboarding",
            )
            viewModel.analyticsManager.trackAnalyticsError(
                "contactPermission",
                viewModel.args?.analyticsSource ?: "onboarding",
            )
            // The flag is set before the event is posted, so the view model's collector accepts
            // the Handled result that the request produces.
            viewModel.contactPermissionRequested = true

            EventsObservable.post(
                event = RequestPermissionsEvent(
                    permissions = arrayOf(
                        Manifest.permission.READ_CONTACTS
                    ),
                )
            )
        } else {
            viewModel.analyticsManager.trackAnalytics(
                "contactPermission:jumbo",
                viewModel.args?.analyticsSource ?: "onboarding",
            )

            // Suspends until the referral link is fetched and the InviteFriends event is queued.
            viewModel.showShareSheet()
        }
    }
}
