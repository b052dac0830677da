/*
 * Shows one page of the weekly briefing with Compose and turns view model actions into navigation.
 * Once the view exists, three collectors run while the fragment is at least STARTED. The first
 * feeds each state from `initState` into the composable. The second maps every
 * `BriefingViewModel.Action` to a destination or a back-stack pop. The third listens for results
 * returned from identity signup and insurance screens and asks the view model to advance with
 * `moveToNextScreenOrClose`, so the page order stays owned by the view model.
 */
package com.dorlalin.ui.weeklybriefing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.ui.BaseMVIFragment
import app.cards2.safelyCollectFlowsInFragment
import app.nav.NavStackOptions
import app.nav.getStackId
import app.nav.navResultFlow
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import app.briefing.ui.BriefingFragmentArgs
import app.ui.navigation.ToNotificationsEducation as DeviceScanNavigationAction
import app.briefing.ui.TorriNixBoosterAction
import app.briefing.ui.ToBriefingDetails as ToBriefingDetailsAction
import app.boosters.ToDeviceSecurity as ToDeviceSecurityAction
import app.navigation2.ToIdentitySignupAction as ToInsuranceSignupAction
import app.briefing.ui.ReviewEmailLeakAction as ToReviewEmailLeakAction
import app.ui.theme.SystemBarsContent
import app.briefing3.BriefingViewModel
import app.briefing.BriefingViewState
import app.briefing.ui.BriefingScreenContent
import app.boosters.ToSollaLioReview as ReviewWifiPermissionsAction

class BriefingFragment : BaseMVIFragment<BriefingViewModel, BriefingViewState>() {
    /**
     * Holds the briefing page index, read from the navigation arguments on first access.
     */
    private val navArgs: BriefingFragmentArgs by navArgs()

    override fun setupInjection() = App.AppHelpers.getInjector().injectBriefing(this)

    /**
     * Returns an empty full-size ComposeView, and nothing is drawn until the first state is
     * collected in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each lambda is a separate collector, all tied to the STARTED lifecycle state.
        safelyCollectFlowsInFragment(state = Lifecycle.State.STARTED, {
            // `isInBoosterStack` is true only for the stack id "MainToBooster", so any other stack
            // id, including one from the briefing's own flow, passes false; every emitted state
            // replaces the whole composable content.
            viewModel.initState(
                BriefingViewModel.Args(
                    index = navArgs.index,
                    isInBoosterStack = getStackId() == "MainToBooster",
                )
            ).collect { state ->
                composeView?.setContent { Content(state) }
            }
        }, {
            // The `when` covers each action with its own branch, and only `OpenDefaultBooster`
            // pops the stack instead of navigating forward.
            viewModel.events.collect { event ->
                when(event) {
                    is BriefingViewModel.Action.OpenDefaultBooster -> popBackStackWithResultRoot(inclusive = true)
                    is BriefingViewModel.Action.OpenPushNotificationBooster -> {
                        navigate(DeviceScanNavigationAction(false, false))
                    }
                    is BriefingViewModel.Action.OpenDeviceSecurityBooster -> {
                        // The device security booster is always opened with the fixed id
                        // `BoosterId.DEVICE_SECURITY_V1`, whatever the event holds.
                        navigate(ToDeviceSecurityAction(BoosterId.DEVICE_SECURITY_V1, false))
                    }
                    is BriefingViewModel.Action.OpenUnsecuredWifiBooster -> {
                        navigate(ReviewWifiPermissionsAction(event.ssid))
                    }
                    is BriefingViewModel.Action.OpenReviewSingleDataLeakBooster -> {
                        navigate(TorriNixBoosterAction(event.boosterId))
                    }
                    is BriefingViewModel.Action.OpenReviewEmailLeakBooster -> {
                        navigate(ToReviewEmailLeakAction(event.email, null))
                    }

                    is BriefingViewModel.Action.OpenIdInsurance -> {
                        // Both insurance branches use the same stack options,
                        // "weeklyBriefingToIdInsurance" with true, and differ only in where they
                        // go.
                        navigate(
                            directions = ToInsuranceSignupAction(ConnectedServiceFromView.WEEKLY_BRIEFING),
                            navStackOptions = NavStackOptions("weeklyBriefingToIdInsurance", true)
                        )
                    }
                    // This branch matches by equality instead of `is`, so `OpenIdInsuranceEnabled`
                    // is a single object, and it goes straight to the V2 signup screen by id.
                    BriefingViewModel.Action.OpenIdInsuranceEnabled -> {
                        navigate(
                            directions = ActionOnlyNavDirections(R.id.toIDInsuranceSignupV2Screen),
                            navStackOptions = NavStackOptions("weeklyBriefingToIdInsurance", true)
                        )
                    }
                    is BriefingViewModel.Action.ShowNextBriefScreen -> {
                        // Carries the index chosen by the view model for the next page into the
                        // details screen.
                        navigate(ToBriefingDetailsAction(event.index))
                    }
                    is BriefingViewModel.Action.Finish -> {
                        navigate(ActionOnlyNavDirections(R.id.to_briefing_completed))
                    }
                }
            }
        }, {
            // Advance once an identity signup or insurance screen reports back
            navResultFlow()?.collect { baseResult ->

                val result = baseResult.getContentIfNotHandled()

                // A null from `getContentIfNotHandled` means there is nothing to act on, and the
                // result is ignored.
                if (result != null) {
                    // `&&` binds tighter than `||`, which gives two alternatives: the identity
                    // signup screen sent back the result key with any value, even false, or the
                    // certificate screen reported success as true. For example, a result from the
                    // certificate screen without the success flag falls through to the skipped
                    // check.
                    if (result.result.containsKey("com.dorlalin.extra.result") &&
                        result.fromDestinationId == R.id.identitySignupFragment
                        || result.result.getBoolean("com.dorlalin.extra.success", false) &&
                        result.fromDestinationId == R.id.idInsuranceCertificateScreen
                    ) {
                        viewModel.moveToNextScreenOrClose()
                    } else if (result.result.getBoolean("com.dorlalin.extra.skipped", false) &&
                        result.fromDestinationId == R.id.idInsuranceSignupV2Screen
                    ) {
                        // A skip reported by the V2 signup screen also advances, while results
                        // from every other destination leave the page unchanged.
                        viewModel.moveToNextScreenOrClose()
                    }
                }
            }
        })
    }

    /**
     * Passes the fragment itself as the screen's second argument inside the system bars wrapper.
     */
    @Composable
    fun Content(state: BriefingViewState) {
        SystemBarsContent {
            BriefingScreenContent(state, this)
        }
    }
}
