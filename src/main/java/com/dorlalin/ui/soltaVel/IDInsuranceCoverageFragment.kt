/*
 * Shows the ID insurance coverage screen in Compose and reacts to coverage effects from its view
 * model. The current navigation stack id decides whether the screen runs inside risk onboarding,
 * and this shapes the analytics source, the invite flow and which stack is used for data-leak
 * screens. State emissions redraw CoverageScreen, while effects trigger sharing, closing the flow,
 * navigation or a contacts permission dialog. A share sets pendingShareIntent before launching the
 * chooser, and the activity-result callback reads and clears it to record the share.
 */
package com.dorlalin.ui.soltaVel

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.subscription.ReferralInviteType
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DialogHelper
import app.cards2.safelyCollectFlowsInFragment
import app.nav.NavStackOptions
import app.nav.dismissTabletDialog
import app.nav.getStackId
import app.nav.isInTabletDialog
import app.nav.navigate
import app.nav.popBackStackWithResult
import app.nav.popBackStackWithResultRoot
import app.dalnenix.CoverageDisableAction
import app.dalnenix.CoverageEnableAction
import app.dalnenix.CoverageScreen
import app.dalnenix.ToContactsDataLeaksListDirections
import app.identity2.IdInsuranceCoverageViewModel
import app.identity2.IdInsuranceCoverageViewModel.CoverageEffect
import app.identity2.IdInsuranceCoverageViewModel.ViewArgs
import app.identity.IDInsuranceCoverageViewState

class IDInsuranceCoverageFragment : BaseMVIFragment<IdInsuranceCoverageViewModel, IDInsuranceCoverageViewState>() {

    /**
     * Holds the share intent from chooser launch until the result comes back; a non-null value
     * tells the launcher callback that a share was started.
     */
    private var pendingShareIntent: Intent? = null

    // Tracks the share once the chooser returns, if a share was started
    private val shareLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Records the invite with the share-sheet referral type, using "home" as the invite flow
        // when the view model has no args; the field is then cleared so a later result is not
        // recorded again.
        this.pendingShareIntent?.let {
            viewModel.analyticsManager.trackPurchase(null, ReferralInviteType.SHARE_SHEET_ID_INSURANCE_INVITE_V1.type, viewModel.args?.inviteFlow ?: "home", label = "shareLink", action = "shareSheet")
        }
        this.pendingShareIntent = null
    }

    /**
     * Recomputed on each read from the current stack id, not cached.
     */
    private val isRiskOnboardingFlow: Boolean
        get() = getStackId() == "riskOnBoardingFlow"

    /**
     * Full-size empty ComposeView; the state collector below fills it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(Lifecycle.State.STARTED, {
            // Example: stack id "ProtectLevelToIDInsurance" gives analyticSource
            // "protectionScore", inviteFlow "idInsuranceActivationFlow" and isInOnboarding false,
            // while "MyMoneyToIDInsuranceSignupFlowV2" gives source "home" but still the
            // activation invite flow.
            viewModel.initState(
                ViewArgs(
                    analyticSource = when {
                        isRiskOnboardingFlow -> "onboarding"
                        getStackId() == "ProtectLevelToIDInsurance" -> "protectionScore"
                        else -> "home"
                    },
                    inviteFlow = if (isRiskOnboardingFlow ||
                        getStackId() == "ProtectLevelToIDInsurance" ||
                        getStackId() == "MyMoneyToIDInsuranceSignupFlowV2") "idInsuranceActivationFlow" else "home",
                    isInOnboarding = isRiskOnboardingFlow
                )
            ).collect {
                // Each state emission replaces the whole composition.
                composeView?.setContent {
                    CoverageScreen(it, this@IDInsuranceCoverageFragment)()
                }
            }
        }, {
            viewModel.eventFlow.collect {
                when (it) {
                    is CoverageEffect.InviteFriends -> {
                        // Stored before launching so the result callback can tell a started share
                        // from no share.
                        pendingShareIntent = it.intent
                        try {
                            shareLauncher.launch(Intent.createChooser(it.intent, getString(R.string.share_jumbo_label)))
                        } catch (e: ActivityNotFoundException) {
                            "error occurred launch activity. ${e.message ?: ""}"
                        }
                    }
                    is CoverageEffect.CloseIdInsuranceFlow -> {
                        // The success flag is delivered twice: once as a fragment result under
                        // IdInsuranceCoverageResultKey and once as the bundle passed along with
                        // the back-stack pop.
                        val bundle = bundleOf("com.dorlalin.extra.success" to it.success)
                        setFragmentResult("IdInsuranceCoverageResultKey", bundle)
                        // Pop to and including the signup V2 screen; if that reports false, pop to
                        // the stack root, inclusively, with the same bundle.
                        if (!popBackStackWithResult(R.id.idInsuranceSignupV2Screen,
                                true, bundle)
                        ) {
                            popBackStackWithResultRoot(result = bundle, inclusive = true)
                        }
                    }
                    CoverageEffect.OpenContactDataLeaks -> {
                        // Onboarding and regular entries open contact data leaks on differently
                        // named stacks, keeping the two flows apart.
                        val stackOptions = if (isRiskOnboardingFlow) NavStackOptions("OnboardingIDInsuranceToContactDataLeaks", true) else NavStackOptions("IDInsuranceToContactDataLeaks", true)
                        navigate(ActionOnlyNavDirections(R.id.toContactDataLeaksScreen), navStackOptions = stackOptions)
                    }
                    CoverageEffect.NavigateHome -> {
                        // Inside a tablet dialog, home is reached by dismissing the dialog instead
                        // of navigating to the home destination.
                        if (isInTabletDialog()) {
                            dismissTabletDialog()
                        } else {
                            navigate(ActionOnlyNavDirections(R.id.to_home_v4))
                        }
                    }
                    is CoverageEffect.OpenRestorationFlow -> {
                        navigate(ActionOnlyNavDirections(R.id.to_in_house_restoration_flow))
                    }
                    is CoverageEffect.OpenContactDataLeaksList -> {
                        // Same stack choice as for OpenContactDataLeaks; the list directions get
                        // null as their argument.
                        val stackOptions = if (isRiskOnboardingFlow) NavStackOptions("OnboardingIDInsuranceToContactDataLeaks", true) else NavStackOptions("IDInsuranceToContactDataLeaks", true)
                        navigate(
                            ToContactsDataLeaksListDirections(null), navStackOptions = stackOptions
                        )
                    }
                    is CoverageEffect.RequestContactsPermission -> {
                        // The enable and disable actions are both bound to this fragment and
                        // passed with the contacts permission message.
                        DialogHelper.showContactsPermissionDialog(this@IDInsuranceCoverageFragment, R.string.contacts_permission_dialog_message, CoverageEnableAction(this@IDInsuranceCoverageFragment), CoverageDisableAction(this@IDInsuranceCoverageFragment))
                    }
                }
            }
        })
    }

    /**
     * Hands this fragment to the app-wide injector through its coverage entry point.
     */
    override fun setupInjection() {
        App.AppHelpers.getInjector().injectIDInsuranceCoverage(this)
    }
}
