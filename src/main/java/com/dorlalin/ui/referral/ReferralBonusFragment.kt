/*
 * Shows the referral bonus screen as Compose content driven by a view model, and turns the view
 * model's one-shot events into navigation, a share chooser or a contacts permission dialog. The
 * view starts as an empty full-size ComposeView. Once it exists, two blocks are handed to the flow
 * collector at STARTED: one renders each state returned by initState, and the other dispatches
 * events. Sharing depends on shared state: the event handler stores the intent in
 * pendingShareIntent before launching the chooser, and the launcher callback logs the invite and
 * clears the field.
 */
package com.dorlalin.ui.referral

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.cards2.safelyCollectFlowsInFragment
import app.nav.getStackId
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import app.referral.ReferralBonusViewModel
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.subscription.ReferralInviteType
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DialogHelper
import referral.ReferralBonusViewState
import referral2.ReferralBonusContent
import referral2.ReferralBonusFragmentArgs
import referral2.DisableBonusAction
import referral2.EnableBonusAction
import referral2.ToContactsDataLeaksListScreen

class ReferralBonusFragment : BaseMVIFragment<ReferralBonusViewModel, ReferralBonusViewState>() {

    /**
     * Read lazily from navigation arguments; only analyticSource and extras are used, both passed
     * to initState.
     */
    private val args by navArgs<ReferralBonusFragmentArgs>()

    /**
     * A non-null value marks a chooser launch that is still waiting for its result, so the
     * callback tracks at most one invite per launch.
     */
    var pendingShareIntent: Intent? = null

    /**
     * Registered as a property initializer, so it exists before the fragment is started, as the
     * activity result API requires. The result code is not read, so any return from the chooser
     * while an intent is pending counts as an invite.
     */
    private val shareLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (pendingShareIntent != null) {
            // The screen falls back to "home" when the view model's args are null, the same
            // default the stack-name mapping below uses.
            viewModel.analyticsManager.trackReferralInvite(
                null,
                ReferralInviteType.SHARE_SHEET_ID_INSURANCE_INVITE_V1.type,
                viewModel.args?.screen ?: "home",
                "shareLink",
                "shareSheet"
            )
            // Cleared so that a later result without a new launch is not tracked again.
            pendingShareIntent = null
        }
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectReferralBonus(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // No content is set here; the state collector in onViewCreated fills it in through
        // composeView.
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
            Lifecycle.State.STARTED,
            {
                // initState builds the referral args and returns the state flow, and each emitted
                // state replaces the whole composition. For example, both
                // "MyMoneyToScanContactsFlow" and "MyMoneyShareReferralFlow" give
                // "myMoney:shareCard", and any unlisted stack id gives "home".
                viewModel.initState(
                    ReferralBonusViewModel.ReferralArgs(
                        source = args.analyticSource,
                        // Analytics screen name derived from the navigation stack the fragment was opened in
                        screen = when (getStackId()) {
                            "HomeToReferralBonusFlow" -> "home"
                            "MyMoneyIdInsuranceReferralFlow" -> "myMoney:idInsuranceCard"
                            "MyMoneyToScanContactsFlow" -> "myMoney:shareCard"
                            "MyMoneyShareReferralFlow" -> "myMoney:shareCard"
                            "MyIdentityToScanContactsFlow" -> "myIdentity"
                            else -> "home"
                        },
                        arguments = args.extras
                    )
                ).collect { state ->
                    composeView?.setContent { ReferralBonusContent(state, this@ReferralBonusFragment) }
                }
            },
            {
                viewModel.events.collect { event ->
                    when (event) {
                        // Tries the plain pop first, and only when that returns false falls back
                        // to the (null, true) form.
                        ReferralBonusViewModel.ReferralEvent.Dismiss ->
                            if (!popBackStackWithResultRoot()) {
                                popBackStackWithResultRoot(null, true)
                            }
                        is ReferralBonusViewModel.ReferralEvent.InviteFriends -> {
                            // Assigned before the launch so that the result callback finds it
                            // non-null.
                            pendingShareIntent = event.intent
                            try {
                                // The event's intent is wrapped in a system chooser titled with
                                // R.string.share_jumbo_label.
                                shareLauncher.launch(
                                    Intent.createChooser(
                                        event.intent,
                                        getString(R.string.share_jumbo_label)
                                    )
                                )
                            } catch (e: ActivityNotFoundException) {
                                "error occurred launch activity. ${e.message.orEmpty()}"
                            }
                        }

                        is ReferralBonusViewModel.ReferralEvent.ShowPermissionRationale -> {
                            // Nothing from the event is read; the contacts data leaks screen
                            // always opens with a null argument.
                            navigate(ToContactsDataLeaksListScreen(null))
                        }

                        ReferralBonusViewModel.ReferralEvent.OpenShareSheet -> {
                            // Accepting hands a granted result to the view model, which asks for
                            // the permission. Declining hands a denied result, which opens the
                            // share sheet instead.
                            DialogHelper.PermissionDialogHelper().showContactsPermissionDialog(
                                this@ReferralBonusFragment,
                                R.string.contacts_permission_dialog_message,
                                EnableBonusAction(this@ReferralBonusFragment),
                                DisableBonusAction(this@ReferralBonusFragment)
                            )
                        }
                    }
                }
            }
        )
    }
}
