/*
 * Shows one step of a multi-screen review flow with Compose and turns the view model's events into
 * navigation, dialogs or a system settings screen. onCreateView returns an empty full-size
 * ComposeView. onViewCreated builds the view model's Args from the navigation arguments and
 * redraws that view through renderContent each time a state arrives. renderContent picks the
 * screen at currentScreenIndex. A second collector handles each Event subtype, pushing a
 * destination, popping the back stack, showing an alert or starting the Wi-Fi settings activity.
 */
package com.dorlalin.ui.sollalio

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics2.AnalyticsTracker
import app.cards2.safelyCollectFlowsInFragment
import app.nav.getStackId
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import app.ui.navigation.DismissDialogListener
import app.ui.navigation.ToDeviceSecurityDirections
import app.ui.navigation.ToNextScreenDirections
import app.ui.navigation.ToNotificationsEducation
import app.ui.navigation.ToReviewEmailLeakDirections
import app.ui.navigation.ToTorriNixBoosterDirections
import app.ui.navigation.SollaLioBackAction
import app.ui.navigation.SollaLioContinueAction
import app.ui.navigation.SollaLioReviewFragmentArgs
import app.ui.navigation.SollaLioSignupAction
import app.ui.navigation.SollaLioSkipAction
import app.ui.navigation.SollaLioSubmitAction
import app.sollalio.ui.SollaLioReviewScreen
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import javax.inject.Inject
import sollalio.SollaLioReviewViewModel
import sollalio.review.SollaLioReviewViewState

/**
 * The type arguments tie this fragment to SollaLioReviewViewModel and SollaLioReviewViewState
 * through the base class, which supplies viewModel.
 */
class SollaLioReviewFragment :
    BaseMVIFragment<SollaLioReviewViewModel, SollaLioReviewViewState>() {

    /**
     * Filled by the injector call in setupInjection, and read by renderContent, so it must be set
     * before any state is rendered.
     */
    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    /**
     * navArgs reads the fragment's arguments bundle lazily, on first access, which here happens
     * inside the state collector.
     */
    val argsLazy: SollaLioReviewFragmentArgs by navArgs()

    override fun setupInjection() = App.AppHelpers.getInjector().injectSollaLioReview(this)

    @Composable
    internal fun renderContent(state: SollaLioReviewViewState) {
        // The bounds check yields null when the index equals or passes the list size, so nothing
        // is drawn; for example, index 3 with 3 screens shows an empty composition instead of
        // throwing.
        val currentScreen = if (state.currentScreenIndex < state.screens.size) {
            state.screens[state.currentScreenIndex]
        } else {
            null
        }

        if (currentScreen != null) {
            // The log call sits in the composable body, so it fires each time this content is
            // composed for a screen flagged as active insurance.
            if (currentScreen.isActiveInsuranceScreen) {
                analyticsManager.logScreen("idInsuranceCertificate")
            }

            // Each callback is an action object built with this fragment as its only argument.
            SollaLioReviewScreen(
                screenModel = currentScreen,
                showSkipButton = state.isLoading,
                onBackButtonPressed = SollaLioBackAction(this),
                ctaSecondaryOnClick = SollaLioSubmitAction(this),
                onSkipPressed = SollaLioSkipAction(this),
                ctaOnClick = SollaLioContinueAction(this),
                submitInsuranceOnClick = SollaLioSignupAction(this)
            )
        }
    }

    /**
     * Returns true only when the back-stack id from getStackId is exactly "MainToBooster".
     */
    internal fun isFromBooster(): Boolean {
        return getStackId(this) == "MainToBooster"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view starts with no content; setContent is called later from the state collector in
        // onViewCreated.
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        safelyCollectFlowsInFragment(
            fragment = this,
            state = Lifecycle.State.STARTED,
            {
                // The screens array becomes a list, and a null array stays null through the safe
                // call, so Args can carry no screens at all.
                val args = SollaLioReviewViewModel.Args(
                    ssid = argsLazy.ssid,
                    currentScreenIndex = argsLazy.screenIndex,
                    screens = argsLazy.screens?.toList(),
                    analyticSource = argsLazy.analyticSource
                )

                // Each emitted state replaces the whole composition with a fresh render of that
                // state.
                viewModel.initWithArgs(args).collect { state ->
                    composeView?.setContent {
                        renderContent(state)
                    }
                }
            },
            {
                // Each event maps to one action. OpenNextScreen pushes the same fragment type with
                // the event's index and screens but this fragment's own ssid, so the ssid stays
                // fixed across every step of the flow.
                viewModel.events.collect { event ->
                    when (event) {
                        is SollaLioReviewViewModel.Event.OpenNextScreen -> navigate(
                            this@SollaLioReviewFragment,
                            ToNextScreenDirections(
                                screenIndex = event.currentScreenIndex,
                                ssid = argsLazy.ssid,
                                screens = event.screens.toTypedArray(),
                                analyticSource = event.analyticSource
                            )
                        )

                        is SollaLioReviewViewModel.Event.OpenPreviousScreen -> {
                            // Returns to the previous step of the flow
                            findNavController().popBackStack()
                        }

                        is SollaLioReviewViewModel.Event.Finish -> {
                            // Finish returns to the root of the stack and hands back a bundle with
                            // "refresh" set to true.
                            popBackStackWithResultRoot(
                                this@SollaLioReviewFragment,
                                bundleOf("refresh" to true),
                                true
                            )
                        }

                        is SollaLioReviewViewModel.Event.OpenReviewEmailLeakBooster -> {
                            // The email leak review is opened with the event's email and no
                            // analytics source.
                            navigate(
                                fragment = this@SollaLioReviewFragment,
                                directions = ToReviewEmailLeakDirections(
                                    email = event.email,
                                    analyticSource = null
                                )
                            )
                        }

                        is SollaLioReviewViewModel.Event.OpenReviewBreachIdLeakBooster -> {
                            // The breach booster only needs the breach id carried by the event.
                            navigate(
                                fragment = this@SollaLioReviewFragment,
                                directions = ToTorriNixBoosterDirections(
                                    breachId = event.breachId
                                )
                            )
                        }

                        is SollaLioReviewViewModel.Event.SecondaryCta -> {
                            // SecondaryCta leaves the app's flow and opens the system Wi-Fi
                            // settings screen.
                            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                        }

                        is SollaLioReviewViewModel.Event.ShowAlert -> {
                            // The title may be null. The message falls back to the
                            // server_error_toast string when either alertData or its message is
                            // null. The dialog is shown under the tag "ErrorDialogTag".
                            JumboDialogFragment.Builder(
                                title = event.alertData?.title,
                                message = event.alertData?.message
                                    ?: getString(R.string.server_error_toast),
                                positiveButtonLabel = getString(R.string.dialog_okay_label),
                                isCancelable = true,
                                listener = DismissDialogListener()
                            ).showFromFragment(this@SollaLioReviewFragment, "ErrorDialogTag")
                        }

                        is SollaLioReviewViewModel.Event.Cancel -> {
                            // Cancel navigates by the bare action id to_weekly_briefing, with no
                            // arguments.
                            navigate(
                                fragment = this@SollaLioReviewFragment,
                                directions = ActionOnlyNavDirections(R.id.to_weekly_briefing)
                            )
                        }

                        is SollaLioReviewViewModel.Event.Back -> {
                            // Back does not pop the stack. It pushes the device security booster
                            // with DEVICE_SECURITY_V1 and without auto-launching the device
                            // update.
                            navigate(
                                fragment = this@SollaLioReviewFragment,
                                directions = ToDeviceSecurityDirections(
                                    boosterId = BoosterId.DEVICE_SECURITY_V1,
                                    autoLaunchUpdateDevice = false
                                )
                            )
                        }

                        is SollaLioReviewViewModel.Event.Dismiss -> navigate(
                            this@SollaLioReviewFragment,
                            ToNotificationsEducation(false, false)
                        )
                    }
                }
            }
        )
    }
}
