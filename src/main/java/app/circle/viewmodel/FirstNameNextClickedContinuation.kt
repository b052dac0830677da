/*
 * Handles the Next tap on the first-name screen. Without a deep link code it sends
 * ShowNameMissing. Otherwise it disables the field and accepts the family-circle invite with the
 * stored first and last names. It then re-enables the field and emits either the created-screen
 * event or a failure event. On success it also does extra web-auth bookkeeping.
 */
package app.circle.viewmodel

import app.circle.AcceptCircleInviteUseCase
import app.circle.state.CircleFirstNameViewState
import com.dorlalin.circle.networking.entities.CircleType

internal suspend fun FirstNameViewModel.firstNameNextClicked() {
    val deepLinkCode = (currentViewState() as CircleFirstNameViewState).deepLinkCode
    if (deepLinkCode == null) {
        eventChannel.send(FirstNameViewModel.FirstNameEvent.ShowNameMissing)
    } else {
        // The submitting model disables the input while the suspend call runs; the state is
        // switched back right after the call returns, before the result is checked.
        updateState(buildState(true))
        val result: Boolean = acceptCircleInviteUseCase(
            AcceptCircleInviteUseCase.Args(
                deepLinkCode,
                circleRepo.getUserFirstName(
                    CircleType.FAMILY
                ),
                circleRepo.getUserLastName(CircleType.FAMILY),
                CircleType.FAMILY
            )
        )
        updateState(buildState(false))

        if (result) {
            if ((currentViewState() as CircleFirstNameViewState).webAuthFlow) {
                analyticsManager.setUserProperty("family", null)
                userDataManager.setShowOnboarding(true)
                circleRepo.setHasAuthedWebAuthFlow()
            }
            eventChannel.send(
                FirstNameViewModel.FirstNameEvent.ShowCircleCreatedScreen(
                    (currentViewState() as CircleFirstNameViewState).deepLinkCode
                )
            )
        } else {
            if ((currentViewState() as CircleFirstNameViewState).webAuthFlow) {
                analyticsManager.logButtonTapped("family", null)
            }
            eventChannel.send(FirstNameViewModel.FirstNameEvent.ShowFailure)
        }
    }
}
