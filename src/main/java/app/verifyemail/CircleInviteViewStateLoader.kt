/*
 * Decides what the family invite screen does on load, using the optional join arguments, feature
 * flags and the cached circle. A web-auth request whose code is the literal "undefined" gets an
 * error or already-member effect and stops there. Otherwise the circle's membership chooses
 * between a not-found effect and a referral refresh.
 */
package app.verifyemail

import app.feature.Feature
import app.verifyemail.FamilyInviteViewModel.JoinArgs
import app.verifyemail.FamilyInviteViewModel.JoinEffect.ShowAlreadyMember
import app.verifyemail.FamilyInviteViewModel.JoinEffect.ShowCircleNotFound
import app.verifyemail.FamilyInviteViewModel.JoinEffect.ShowGenericError

internal class CircleInviteViewStateLoader(
    private val viewModel: FamilyInviteViewModel,
    private val request: JoinArgs?,
) {
    suspend operator fun invoke() {
        // A null request gives a null code and false for webAuthFlow, so the first branch is
        // skipped.
        val code = request?.code
        val isWebAuthFlow = request?.webAuthFlow == true

        val contentAccessManager = viewModel.contentAccessManager

        if (isWebAuthFlow && code == "undefined" && contentAccessManager.flagger.isEnabled(Feature.FAMILY_WEB_INVITE)) {
            viewModel.analyticsManager.trackInviteView(type = "family")

            // With JUMBO_5_ONBOARDING on, the generic error is shown and the dismissal flag is
            // left unset.
            if (contentAccessManager.flagger.isEnabled(Feature.JUMBO_5_ONBOARDING)) {
                viewModel.eventChannel.send(ShowGenericError)
            } else {
                viewModel.userDataManager.setWebAuthDismissed(true)
                viewModel.eventChannel.send(ShowAlreadyMember)
            }
            return
        }

        // A null circle sends no effect and refreshes nothing.
        viewModel.circleRepo.getCircle()?.let { circle ->
            if (circle.members.isNotEmpty()) {
                viewModel.eventChannel.send(ShowCircleNotFound)
            } else {
                // The cache reset and referral refresh run only for a circle with no members while
                // the repository still reports having some circle.
                if (viewModel.circleRepo.hasAnyCircle()) {
                    // reset the cached results before refreshing
                    val getContactsDataLeaksUseCase = viewModel.getContactsDataLeaksUseCase
                    getContactsDataLeaksUseCase.dataLeaksByContact = LinkedHashMap()
                    getContactsDataLeaksUseCase.completed = false
                    viewModel.referralRepository.refresh()
                }
            }
        }
    }
}
