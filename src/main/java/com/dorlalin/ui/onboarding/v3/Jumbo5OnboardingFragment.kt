/*
 * Hosts a Compose onboarding page whose content and navigation come from
 * Jumbo5OnboardingViewModel. The view starts as a bare ComposeView. Once it is created, two
 * collectors are handed to safelyCollectFlowsInFragment with the STARTED lifecycle state. One
 * renders each view state from startWithArgs. The other maps each OnboardingAction from stateFlow
 * to a navigation call, a dialog or an external URL. The booster flag sent to the view model and
 * the Back handling both depend on the same stack id check. setupInjection must fill dialogHelper
 * before a Continue action arrives.
 */
package com.dorlalin.ui.onboarding.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DialogHelper
import app.cards2.safelyCollectFlowsInFragment
import app.chat.text.IntentHelper
import javax.inject.Inject
import app.nav.getStackId
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import app.navigation.Jumbo5OnboardingContent
import app.navigation.Jumbo5OnboardingFragmentArgs
import app.navigation.OnWebAuthDialogCanceledRef
import app.navigation.OnWebAuthDialogConfirmedRef
import app.navigation.ToJalreNexEmailEntryV3ScreenAltDirections
import app.navigation.ToDeviceSecurity
import app.navigation.ToNotificationsEducationDirections
import app.navigation.ToOnboardingScreenDirections
import app.navigation.ToReviewEmailLeak
import app.navigation.ToTorriNixBooster
import app.navigation.ToSollaLioReview
import app.navigation.ToWebView
import app.model.Jumbo5OnboardingViewState
import app.onboarding3.Jumbo5OnboardingViewModel

class Jumbo5OnboardingFragment : BaseMVIFragment<Jumbo5OnboardingViewModel, Jumbo5OnboardingViewState>() {

    /**
     * Set by setupInjection; as a lateinit property, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dialogHelper: DialogHelper
    /**
     * Read lazily from the fragment arguments; only index and showWebAuthDialog are used, and both
     * go into the view model Args.
     */
    internal val navArgs by navArgs<Jumbo5OnboardingFragmentArgs>()

    /**
     * Returns a full-size ComposeView with no content, so the screen stays blank until the first
     * view state is collected.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // The Args combine the navigation arguments with the booster flag, so the view
                // model knows whether the screen was reached from one of the two booster stacks.
                viewModel
                    .startWithArgs(
                        Jumbo5OnboardingViewModel.Args(
                            index = navArgs.index,
                            showWebAuthDialog = navArgs.showWebAuthDialog,
                            isBooster = isBoosterEntry(this@Jumbo5OnboardingFragment),
                        )
                    )
                    .collect {
                        // composeView is nullable, so a state emitted while it is null is dropped
                        // instead of crashing, and each new state replaces the whole composed
                        // content.
                        composeView?.setContent {
                            // Jumbo5OnboardingContent is built from the fragment and the current
                            // state, and the trailing call invokes the result to emit the UI.
                            Jumbo5OnboardingContent(this@Jumbo5OnboardingFragment, it)()
                        }
                    }
            },
            {
                viewModel.stateFlow.collect {
                    // Each action type has one branch. Most build navigation directions.
                    // OpenExternalWebPage hands the URL to IntentHelper instead of the navigation
                    // graph, and Continue stays on this screen and shows a dialog.
                    when (it) {
                        is Jumbo5OnboardingViewModel.OnboardingAction.ShowNextOnboardingScreen -> navigate(ToOnboardingScreenDirections(it.index, true))
                        is Jumbo5OnboardingViewModel.OnboardingAction.Finish -> navigate(ActionOnlyNavDirections(R.id.to_connect_breach_email_screen))
                        is Jumbo5OnboardingViewModel.OnboardingAction.Skip -> navigate(
                            ToJalreNexEmailEntryV3ScreenAltDirections(true, true)
                        )
                        is Jumbo5OnboardingViewModel.OnboardingAction.OpenWebPage -> navigate(ToWebView(it.url, null, true, false, true))
                        is Jumbo5OnboardingViewModel.OnboardingAction.OpenExternalWebPage -> IntentHelper.openUrl(requireContext(), it.url)
                        is Jumbo5OnboardingViewModel.OnboardingAction.Continue -> {
                            // Confirm and cancel results are routed back to the same viewModel
                            // through the two Ref wrappers, so the next step is decided by the
                            // view model rather than here.
                            dialogHelper.showWebAuthorizationDialog(
                                this@Jumbo5OnboardingFragment,
                                rsToRef = OnWebAuthDialogConfirmedRef(viewModel),
                                rsIgnoreRef = OnWebAuthDialogCanceledRef(viewModel)
                            )
                        }
                        is Jumbo5OnboardingViewModel.OnboardingAction.ShowWebAuthDialog -> {
                            navigate(
                                ToDeviceSecurity(BoosterId.DEVICE_SECURITY_V1, false)
                            )
                        }
                        is Jumbo5OnboardingViewModel.OnboardingAction.Dismiss -> navigate(ToNotificationsEducationDirections(false, false))
                        is Jumbo5OnboardingViewModel.OnboardingAction.OpenReviewBreachIdLeakBooster -> navigate(ToTorriNixBooster(it.breachId))
                        is Jumbo5OnboardingViewModel.OnboardingAction.OpenReviewEmailLeakBooster -> navigate(
                            ToReviewEmailLeak(it.email, null)
                        )
                        is Jumbo5OnboardingViewModel.OnboardingAction.OpenSollaLioV1Booster -> navigate(
                            ToSollaLioReview(it.ssid, null, 0, null)
                        )
                        is Jumbo5OnboardingViewModel.OnboardingAction.OpenPrivacyPolicy -> navigate(ActionOnlyNavDirections(R.id.to_weekly_briefing))
                        is Jumbo5OnboardingViewModel.OnboardingAction.Back -> {
                            // Uses the same two stack ids as isBoosterEntry. On a booster stack,
                            // the screen pops back inclusively with a result to the stack root.
                            // From any other stack id, it navigates to home instead.
                            when (getStackId()) {
                                "HomeToBooster", "MainToBooster" -> popBackStackWithResultRoot(inclusive = true)
                                else -> navigate(ActionOnlyNavDirections(R.id.to_home))
                            }
                        }
                    }
                }
            }
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectJumbo5Onboarding(this)
    }

    companion object {
        /**
         * True only when the current stack id equals one of the two booster stack names;
         * getStackId is called separately for each comparison.
         */
        fun isBoosterEntry(fragment: Jumbo5OnboardingFragment) =
            fragment.getStackId() == "HomeToBooster" ||
                fragment.getStackId() == "MainToBooster"
    }
}
