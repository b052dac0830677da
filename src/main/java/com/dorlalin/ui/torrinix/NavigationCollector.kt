/*
 * Turns the TorriNix view model's screen events into navigation. Both the next-screen and
 * previous-screen events push a ToTorriNixScreen direction built from the event's model, screens
 * and index, plus this fragment's analytic source. Finish sets a completion result and pops the
 * flow. The insurance event opens the ID insurance signup under a named stack.
 */
package com.dorlalin.ui.torrinix

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.ActionOnlyNavDirections
import com.dorlalin.R
import kotlinx.coroutines.flow.FlowCollector
import app.nav.NavStackOptions
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import app.boosters.ToTorriNixScreen
import torrinix.TorriNixViewModel

class NavigationCollector(
    private val fragment: TorriNixFragment
) : FlowCollector<TorriNixViewModel.ScreenEvent> {

    override suspend fun emit(value: TorriNixViewModel.ScreenEvent) {
        when (value) {
            is TorriNixViewModel.ScreenEvent.OpenNextScreen -> {
                // The analytic source is read from this fragment's nav args, so every screen
                // pushed within the flow carries the same source.
                val analyticSource = fragment.args.analyticSource
                val direction = ToTorriNixScreen(
                    breachModel = value.breachModel,
                    torriNixScreens = value.screens.toTypedArray(),
                    screenIndex = value.currentScreenIndex,
                    analyticSource = analyticSource,
                )
                fragment.navigate(direction)
            }

            is TorriNixViewModel.ScreenEvent.OpenPreviousScreen -> {
                // Opens the screen at the event's index, as the next-screen event does.
                emit(TorriNixViewModel.ScreenEvent.OpenNextScreen(value.breachModel, value.currentScreenIndex, value.screens))
            }

            is TorriNixViewModel.ScreenEvent.Finish -> {
                // The result is set before popping, so a listener for "TorriNixCompletedScreen"
                // receives completed = true once this flow leaves the stack.
                fragment.setFragmentResult(
                    "TorriNixCompletedScreen",
                    bundleOf(
                        "com.dorlalin.extra.completed" to true,
                    )
                )
                fragment.popBackStackWithResultRoot(inclusive = true)
            }

            // This branch compares the event by equality, not by type as the other branches do.
            TorriNixViewModel.ScreenEvent.OpenInsuranceRegistration -> {
                // The direction is action-only, so the signup screen receives no arguments.
                // NavStackOptions puts it on a stack named "ReviewLeakToIDInsuranceSignupFlowV2".
                fragment.navigate(
                    ActionOnlyNavDirections(R.id.toIDInsuranceSignupV2Screen),
                    navStackOptions = NavStackOptions("ReviewLeakToIDInsuranceSignupFlowV2", true)
                )
            }
        }
    }
}
