/*
 * Sends the NavigateHome effect on the family invite view model's event channel when invoked.
 */
package app.verifyemail

import app.verifyemail.FamilyInviteViewModel.JoinEffect.NavigateHome

internal class CircleInviteAlreadyHaveFamilyDismissed(
    private val viewModel: FamilyInviteViewModel,
) {
    suspend operator fun invoke() {
        viewModel.eventChannel.send(NavigateHome)
    }
}
