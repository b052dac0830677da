/*
 * Handles a returned READ_CONTACTS request, checking only the first key of the result map, and
 * only when the dialog flow set hasBeenShown. Clearing the flag means one request is handled once.
 * Granted opens the contact data leak list, while denied or absent marks the denial and shows the
 * share sheet.
 */
package app.identity2

import app.events2.PermissionRequestReturnedEvent

internal suspend fun IdInsuranceCoverageViewModel.handlePermissionReturned(
    event: PermissionRequestReturnedEvent
) {
    val firstPermission = event.permissions.keys.firstOrNull()

    if (firstPermission == "android.permission.READ_CONTACTS") {
        if (hasBeenShown) {
            hasBeenShown = false
            val granted = event.permissions["android.permission.READ_CONTACTS"]
            if (granted == true) {
                analyticsManager.trackPair(
                    "contactPermission",
                    args?.analyticSource
                )
                shareChannel.send(IdInsuranceCoverageViewModel.CoverageEffect.OpenContactDataLeaksList)
            } else {
                userDataManager.markContactsPermissionDenied()
                analyticsManager.trackValuePair(
                    "contactPermission",
                    args?.analyticSource
                )
                showShareSheet()
            }
        }
    }
}
