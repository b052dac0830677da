/*
 * On skip, sends a Dismiss event so the screen can close.
 */
package app.referral

import app.referral.ReferralBonusViewModel.ReferralEvent

class SkipClickedCoroutine(
    private val viewModel: ReferralBonusViewModel
) {
    suspend fun run() {
        viewModel.eventChannel.send(ReferralEvent.Dismiss)
    }
}
