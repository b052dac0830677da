/*
 * Works out which intro page follows the current one, or ends the intro sequence after index 4.
 * Once past the last page, the code either sends the user back or marks onboarding as shown. It
 * then picks Complete, Close or ShowSecondaryScreen from feature flags.
 */
package app.onboarding3

import app.feature.Feature
import com.dorlalin.core.entity.soltaVel.InsuranceAvailability

internal suspend fun IntroScreenViewModel.onNextClicked(currentIndex: Int?) {
    // A null index starts at page 0 and index 4 ends the sequence. When insurance is not
    // available, any page in `supportedVersions` is jumped over: with a range of 2..3, index 1
    // gives candidate 2, which becomes 4.
    val nextIndex = if (currentIndex == null) {
        0
    } else if (currentIndex == 4) {
        null
    } else {
        val candidateIndex = currentIndex + 1
        if (contentAccessManager.resolveInsuranceAvailability() == InsuranceAvailability.NOT_AVAILABLE && IntroScreenViewModel.supportedVersions.contains(
                candidateIndex
            )
        ) {
            IntroScreenViewModel.supportedVersions.last + 1
        } else {
            candidateIndex
        }
    }

    if (nextIndex != null) {
        eventChannel.send(IntroScreenViewModel.IntroScreenEvent.ShowNextIntroScreen(index = nextIndex))
    } else if (contentAccessManager.flagger.isEnabled(Feature.FAMILY_WEB_INVITE) && circleRepo.getCircle()?.members.isNullOrEmpty()) {
        analyticsManager.trackScreen(introScreenAnalyticsKey(currentIndex))
        eventChannel.send(IntroScreenViewModel.IntroScreenEvent.Back)
    } else {
        // From here the web-invite flag can only be on if the circle has members.
        userDataManager.setShowOnboarding(true)

        val isWebInviteFlow =
            contentAccessManager.flagger.isEnabled(Feature.FAMILY_WEB_INVITE)
        if (isWebInviteFlow) {
            eventChannel.send(IntroScreenViewModel.IntroScreenEvent.Complete)
        } else {
            if (flagger.isEnabled(Feature.ONBOARDING_DEMOGRAPHIC_SURVEY)) {
                eventChannel.send(IntroScreenViewModel.IntroScreenEvent.Close)
            } else {
                eventChannel.send(IntroScreenViewModel.IntroScreenEvent.ShowSecondaryScreen)
            }
        }
    }
}
