/*
 * Handles the result of a contacts permission request, acting only when the view model marked a
 * request as outstanding: a grant skips ahead and a denial is stored before the share sheet opens.
 */
package app.onboarding3

import app.events2.PermissionRequestReturnedEvent

internal suspend fun ContactDataLeaksViewModel.handleContactPermission(
    event: PermissionRequestReturnedEvent,
    options: ContactDataLeaksViewModel.Args?
) {
    // Only the first permission in the event is examined; a non-null key also means the map is
    // non-empty, so `values.first()` cannot throw.
    val permission = event.permissions.keys.firstOrNull()
    if (permission == "android.permission.READ_CONTACTS") {
        if (contactPermissionRequested) {
            // The flag is reset before branching, so a repeated result for the same request is
            // ignored.
            contactPermissionRequested = false

            if (event.permissions.values.first()) {
                analyticsManager.track("contactPermission", options?.analyticsSource)
                shareChannel.send(ContactDataLeaksViewModel.ViewEvent.Skip)
            } else {
                userDataManager.markContactsPermissionDenied()
                analyticsManager.trackValue("contactPermission", options?.analyticsSource)
                showShareSheet()
            }
        }
    }
}
