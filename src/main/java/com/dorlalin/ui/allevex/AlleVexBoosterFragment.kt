/*
 * Shows a booster screen in Compose and turns its view model's one-shot actions into navigation.
 * onCreateView returns an empty full-size ComposeView. onViewCreated then passes two blocks to
 * safelyCollectFlowsInFragment at STARTED. The first builds view model Args from the navigation
 * arguments and the current stack ID, then re-renders the screen for every emitted state. The
 * second maps each BoosterAction to a navigation destination. The fragment itself is handed to the
 * composable as its callback, so input from the screen reaches it.
 */
package com.dorlalin.ui.allevex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import app.cards2.safelyCollectFlowsInFragment
import app.nav.getStackId
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import app.ui.theme.SystemBarsContent
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.ui.BaseMVIFragment
import allevex.BoosterScaffoldContent
import app.boosters.ToDeviceSecurity
import allevex.ToJumbo5BoosterAction
import app.ui.navigation.ToNotificationsEducation
import app.boosters.ToReviewEmailLeakBooster
import app.boosters.ToTorriNixBooster
import app.boosters.ToSollaLioReview
import allevex.AlleVexBoosterArgs
import allevex.state.AlleVexBoosterViewState
import belriza.AlleVexBoosterViewModel

class AlleVexBoosterFragment : BaseMVIFragment<AlleVexBoosterViewModel, AlleVexBoosterViewState>() {

    /**
     * Typed navigation arguments; they are read inside the collection block, where the fragment
     * already has its arguments.
     */
    private val args: AlleVexBoosterArgs by navArgs()

    companion object {

        // Wraps the booster scaffold in SystemBarsContent and passes the fragment as callback, so
        // the fragment must implement whatever callback type BoosterScaffoldContent expects.
        @Composable
        private fun renderContent(
            fragment: AlleVexBoosterFragment,
            state: AlleVexBoosterViewState
        ) {
            SystemBarsContent {
                BoosterScaffoldContent(
                    state = state,
                    callback = fragment,
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Fills the parent in both directions; the view shows nothing until the first state is
        // collected and setContent runs.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        safelyCollectFlowsInFragment(Lifecycle.State.STARTED, {
            // Reads the navArgs delegate once into a local that shadows the property, so all three
            // fields below come from the same value.
            val args = args
            // Only the exact stack ID "MainToBooster" counts as the booster stack, so
            // "HomeToBooster" gives false here even though CloseScreen treats both IDs alike.
            val isInBoosterStack = getStackId() == "MainToBooster"

            // initialize returns a flow of view states, and each emission calls setContent again,
            // replacing the composition with one built for the new state; if composeView is null,
            // that state is dropped.
            viewModel.initialize(
                AlleVexBoosterViewModel.Args(
                    accessPoint = args.wifiAccessPoint,
                    analyticSource = args.source,
                    isInBoosterStack = isInBoosterStack,
                )
            ).collect { state ->
                composeView?.setContent {
                    renderContent(
                        fragment = this@AlleVexBoosterFragment,
                        state = state,
                    )
                }
            }
        }, {
            // The second collector handles each BoosterAction once as it arrives; CloseScreen is
            // matched by equality and the other actions by type.
            viewModel.eventFlow.collect { action ->
                when (action) {
                    AlleVexBoosterViewModel.BoosterAction.CloseScreen -> {

                        // Opened from the home or main flow: go back there, otherwise go home
                        when (getStackId()) {
                            "HomeToBooster", "MainToBooster" -> popBackStackWithResultRoot(
                                inclusive = true,
                            )

                            else -> navigate(ActionOnlyNavDirections(R.id.to_home))
                        }
                    }

                    is AlleVexBoosterViewModel.BoosterAction.OpenDeviceSecurityBooster -> {
                        navigate(ToDeviceSecurity(BoosterId.DEVICE_SECURITY_V1, false))
                    }

                    is AlleVexBoosterViewModel.BoosterAction.OpenPushNotificationBooster -> {
                        navigate(ToNotificationsEducation(false, false))
                    }

                    is AlleVexBoosterViewModel.BoosterAction.OpenReviewBreachIdLeakBooster -> {
                        navigate(ToTorriNixBooster(breachId = action.breachId))
                    }

                    is AlleVexBoosterViewModel.BoosterAction.OpenReviewEmailLeakBooster -> {
                        navigate(
                            ToReviewEmailLeakBooster(
                                action.email,
                                null,
                            )
                        )
                    }

                    is AlleVexBoosterViewModel.BoosterAction.OpenSollaLioV1Booster -> {
                        // Starts the review at the first screen with only the SSID, leaving source
                        // and screen list null, unlike ShowWifiReviewScreens below, which forwards
                        // all four values from the action.
                        navigate(
                            ToSollaLioReview(
                                screenIndex = 0,
                                ssid = action.ssid,
                                analyticSource = null,
                                screens = null,
                            )
                        )
                    }

                    is AlleVexBoosterViewModel.BoosterAction.OpenWeeklyReportBooster -> {
                        navigate(ActionOnlyNavDirections(R.id.to_weekly_briefing))
                    }

                    is AlleVexBoosterViewModel.BoosterAction.OpenJumbo5Booster -> {
                        navigate(ToJumbo5BoosterAction(0, true))
                    }

                    is AlleVexBoosterViewModel.BoosterAction.ShowWifiReviewScreens -> {
                        navigate(
                            ToSollaLioReview(
                                screenIndex = action.screenIndex,
                                ssid = action.ssid,
                                analyticSource = action.analyticSource,
                                screens = action.screens,
                            )
                        )
                    }
                }
            }
        })
    }

    /**
     * Hands this fragment to the app injector's injectAlleVexBooster so its dependencies are
     * supplied.
     */
    override fun setupInjection() {
        App.AppHelpers.getInjector()
            .injectAlleVexBooster(this)
    }
}
