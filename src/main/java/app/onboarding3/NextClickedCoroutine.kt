/*
 * Decides what follows a tap on next in onboarding. Position null means before the first screen,
 * so next is 0; position 4 ends onboarding; otherwise next is position + 1, so 2 gives 3. On
 * finishing, free users get the booster enabled and opened. Other users get Skip or Finish
 * depending on the family web invite feature.
 */
package app.onboarding3

import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.boosters.BoosterId
import app.feature.Feature
import kotlinx.coroutines.launch
import app.onboarding3.Jumbo5OnboardingViewModel.OnboardingAction

suspend fun Jumbo5OnboardingViewModel.nextClickedCoroutine(position: Int?, isFreeUser: Boolean) {

    val nextScreenPosition = when (position) {
        null -> 0 // first screen
        4 -> null // last screen
        else -> position.plus(other = 1)
    }

    if (nextScreenPosition == null) {
        // onboarding is finished
        if (isFreeUser) {
            // showing booster
            val boosterId = BoosterId.JUMBO_5_BOOSTER

            userDataManager.setShowOnboarding(true)
            userDataManager.enableBooster(boosterId, null)
            userDataManager.setBoosterState(
                boosterId = boosterId,
                value = null
            )

            // Launched in viewModelScope, so this function returns without waiting for the booster
            // to open.
            viewModelScope.launch { openNextBooster() }
        } else {
            // not a free user
            userDataManager.setShowOnboarding(true)
            if (contentAccessManager.featureAccess.isEnabled(Feature.FAMILY_WEB_INVITE)) {
                actions.send(OnboardingAction.Skip)
            } else {
                actions.send(OnboardingAction.Finish)
            }
        }
    } else {
        // next onboarding screen
        actions.send(OnboardingAction.ShowNextOnboardingScreen(nextScreenPosition))
    }
}
