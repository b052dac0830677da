/*
 * App-bar action slot for the invite screen. It draws an AppBarTextButton labelled with
 * formState's actionText, or a null label when formState is null, and a click runs
 * LaunchBackAction on requestViewModel.
 */
package app.form

import appbar.AppBarTextButton
import model.InviteFriendsInfo
import ftc.viewmodel.InviteFriendsViewModel

class BackButtonBarContent(val formState: InviteFriendsInfo?, val requestViewModel: InviteFriendsViewModel) : (p0.m1_2, c1.i_2, Int) -> Unit {
    override fun invoke(rowScope: p0.m1_2, composer: c1.i_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        } else {
            val info = formState
            AppBarTextButton(info?.actionText, false, 0L, s1.u_2.f, LaunchBackAction(requestViewModel), composer, 3072, 6)
        }
    }


}
