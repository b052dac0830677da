/*
 * Turns the booster view model's events into navigation: each BoosterAction emitted on eventsFlow
 * is mapped to one destination or a back-stack pop, which the fragment carries out. Because
 * collect suspends until the flow ends or the calling coroutine is cancelled, this handling stays
 * active for as long as the coroutine that calls observeAldaRio.
 */
package app.boosters

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import app.nav.NavStackOptions
import app.ui.navigation.ToNotificationsEducation
import app.nav.navigate
import app.nav.navigateWithOptions
import app.nav.popBackStackWithResultRoot
import boosters.aldario.AldaRioBoosterViewModel.BoosterAction
import com.dorlalin.R
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.ui.boosters.TorriNixBoosterFragment

internal suspend fun observeAldaRio(fragment: TorriNixBoosterFragment) {
    // Events are handled one at a time, in the order they are emitted. The single-leak review
    // passes its boosterId as the breachId of ToNextBooster, and the email review is sent with a
    // null analyticSource. An exception from any navigate call ends collection.
    fragment.viewModel.eventsFlow.collect { event ->
        when (event) {
            is BoosterAction.ShowTorriNixScreen -> {
                // The screens list becomes an array because ToTorriNixScreen stores it with
                // putParcelableArray.
                fragment.navigate(
                    ToTorriNixScreen(
                        event.breach,
                        event.analyticSource,
                        event.startIndex,
                        event.screens.toTypedArray()
                    ),
                    navStackOptions = NavStackOptions("BoosterToTorriNix", true)
                )
            }
            is BoosterAction.CloseBooster -> fragment.navigate(ActionOnlyNavDirections(R.id.to_weekly_briefing))
            is BoosterAction.Dismiss -> fragment.navigate(ToNotificationsEducation(false, false))
            is BoosterAction.Done -> fragment.navigateWithOptions(
                R.id.to_onboarding,
                Bundle(),
                NavStackOptions("riskOnBoardingFlow", true),
                null,
                null,
                null
            )
            is BoosterAction.Empty -> fragment.navigate(ToDeviceSecurity(boosterId = BoosterId.DEVICE_SECURITY_V1))
            is BoosterAction.Back -> fragment.popBackStackWithResultRoot(inclusive = true)
            is BoosterAction.OpenReviewEmailLeakBooster -> fragment.navigate(ToReviewEmailLeakFragment(event.email, null))
            is BoosterAction.OpenReviewSingleDataLeakBooster -> fragment.navigate(ToNextBooster(event.boosterId))
            is BoosterAction.OpenSollaLioBooster -> fragment.navigate(ToSollaLioReview(ssid = event.ssid))
        }
    }
}
