/*
 * Handles the user's answer to the contact permission dialog. Accepting records analytics, arms
 * hasBeenShown and posts a READ_CONTACTS permission request. Refusing records analytics and falls
 * back to the share sheet.
 */
package app.identity2

import app.event.EventsObservable
import app.events2.RequestPermissionsEvent

internal suspend fun IdInsuranceCoverageViewModel.onContactPermissionDialogResult(accepted: Boolean) {
    if (accepted) {
        analyticsManager.trackPair(
            "contactPermission:jumbo",
            args?.analyticSource ?: "onboarding"
        )
        analyticsManager.trackError(
            "contactPermission",
            args?.analyticSource ?: "onboarding"
        )
        // Set before the request is posted so that handlePermissionReturned acts on the result
        // that comes back.
        hasBeenShown = true
        EventsObservable.post(
            RequestPermissionsEvent(
                arrayOf(
                    "android.permission.READ_CONTACTS"
                )
            )
        )
    } else {
        analyticsManager.trackValuePair(
            "contactPermission:jumbo",
            args?.analyticSource ?: "onboarding"
        )
        showShareSheet()
    }
}
