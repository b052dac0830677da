package app.onboarding3

import app.events2.PermissionRequestReturnedEvent

internal suspend fun ContactDataLeaksViewModel.handleContactPermission(
    event: PermissionRequestReturnedEvent,
    options: ContactDataLeaksViewModel.Args?
) {
    val owner = this

    // Only the first returned permission is checked, and only for a request this view model
    // flagged, which it clears.
    val permission = event.permissions.keys.firstOrNull()
    if (permission == "android.permission.READ_CONTACTS") {
        if (contactPermissionRequested) {
            contactPermissionRequested = false

            // A grant skips ahead, while a denial is recorded and the share sheet is shown.
            if (event.permissions.values.first()) {
                val args = options
                analyticsManager.track("contactPermission", args?.analyticsSource)
                shareChannel.send(ContactDataLeaksViewModel.ViewEvent.Skip)
            } else {
                userDataManager.markContactsPermissionDenied()
                val args = options
                analyticsManager.trackValue("contactPermission", args?.analyticsSource)
                owner.showShareSheet()
            }
        }
    }
}
