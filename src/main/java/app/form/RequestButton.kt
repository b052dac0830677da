/*
 * Bottom buttons for the invite screen. The primary and secondary labels come from formState and
 * are both null when formState is null. WebRtcVideoTrack(viewModel) and
 * LaunchRequestAction(viewModel) are passed as the two callbacks.
 */
package app.form

import components.BottomButtons
import model.InviteFriendsInfo
import ftc.viewmodel.InviteFriendsViewModel

class RequestButton(val formState: InviteFriendsInfo?, val requestViewModel: InviteFriendsViewModel) : (c1.i_2, Int) -> Unit {

    override fun invoke(composer: c1.i_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.E()
        } else {
            val info = formState
            val viewModel = requestViewModel
            BottomButtons(null, null, true, info?.buttonText, null, WebRtcVideoTrack(viewModel), true,
                info?.secondaryButtonText, LaunchRequestAction(viewModel), 0L, null, 0L, 0L, 0L, 0L, 0.0F, false, null,
                composer, 1573248, 0, 261651)
        }
    }
}
