/*
 * Routes the intro screen's Next action by circle type. Team circles show the search summary or
 * the default screen, and family circles are created or sent to the create screen.
 */
package app.circle.viewmodel

import com.dorlalin.circle.networking.entities.CircleType

suspend fun CircleIntroViewModel.onNextClicked(circleType: CircleType, hasSearchSummary: Boolean) {
    when (circleType) {
        CircleType.TEAM -> {
            val workEmail = circleRepo.getCircleEmail()
            val teamBreaches = circleRepo.getStoredTeamBreaches()
            // All three conditions must hold; for example, a stored email without stored breaches
            // still gives the default screen.
            if (hasSearchSummary && workEmail != null && teamBreaches != null) {
                eventChannel.send(
                    CircleIntroViewModel.IntroNavigationEvent.ShowMyTeamSearchSummaryScreen(workEmail, teamBreaches)
                )
            } else {
                eventChannel.send(CircleIntroViewModel.IntroNavigationEvent.ShowDefaultScreen)
            }
        }
        CircleType.FAMILY -> {
            val name = circleRepo.getCircleOwnerFirstName(CircleType.FAMILY)
            val surname = circleRepo.getCircleOwnerLastName(CircleType.FAMILY)
            if (name != null && surname != null) {
                // resolveFamilyCircle reads both names again itself and sends its own created or
                // failed event.
                resolveFamilyCircle()
            } else {
                eventChannel.send(CircleIntroViewModel.IntroNavigationEvent.ShowCreateCircleScreen)
            }
        }
        else -> {}
    }
}
