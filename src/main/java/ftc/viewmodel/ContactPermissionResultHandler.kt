/*
 * Acts on a yes/no contact-permission choice from the invite screen and logs it to analytics with
 * the invite source, which is "home" when the view model has no args.
 */
package ftc.viewmodel

import android.Manifest
import app.event.EventsObservable
import app.events2.RequestPermissionsEvent

class ContactPermissionResultHandler(
    private val granted: Boolean,
    private val viewModel: InviteFriendsViewModel
) {
    /**
     * When granted is true, the awaiting flag is set before the system request is posted, so the
     * view model's permission listener accepts the answer. Otherwise the share sheet is shown at
     * once.
     */
    suspend fun handle() {
        viewModel.analyticsManager.run {
            if (granted) {
                trackPair("contactPermission:jumbo", viewModel.args?.invitedFrom ?: "home")
                trackError("contactPermission", viewModel.args?.invitedFrom ?: "home")
                viewModel.awaitingContactPermission = true
                EventsObservable.post(RequestPermissionsEvent(arrayOf(Manifest.permission.READ_CONTACTS)))
            } else {
                trackValuePair("contactPermission:jumbo", viewModel.args?.invitedFrom ?: "home")
                viewModel.showShareSheet()
            }
        }
    }
}
