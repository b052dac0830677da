/*
 * Decides what the invite button does. It logs the click with the invite source, then either
 * continues with the invite, shows the share sheet, or asks for contact access, in that order of
 * precedence.
 */
package ftc.viewmodel

class InviteFriendsClickHandler(
    val viewModel: InviteFriendsViewModel
) {
    internal suspend fun handle() {
        viewModel.apply {
            analyticsManager.trackNamedPair(
                "roboCallInvite:V1",
                args?.invitedFrom ?: "home"
            )
            val contactsPermissionGranted = contentAccessManager.hasContactsPermission()
            // A held permission wins over an active trial. Only when neither applies is the
            // missing permission tracked and RequestContactPermission sent, so a trial user
            // without access gets no permission request from here.
            when {
                contactsPermissionGranted -> {
                    eventChannel.send(
                        InviteFriendsViewModel.InviteFriendsEvent.ContinueWithInvite
                    )
                }
                viewModel.userDataManager.isTrialActive() -> {
                    showShareSheet()
                }
                else -> {
                    analyticsManager.trackError("contactPermission:jumbo", args?.invitedFrom ?: "home")
                    eventChannel.send(
                        InviteFriendsViewModel.InviteFriendsEvent.RequestContactPermission
                    )
                }
            }
        }
    }
}
