/*
 * Shows the contact data leaks screen in a Compose view and turns the view model's output into
 * navigation, dialogs and a share sheet. When the view is created, it works out an analytics
 * source and an onboarding flag from the back stack id and passes them to the view model's
 * initState. It then redraws the content with each view state that flow emits. A second collector
 * reacts to one-off events from shareFlow, with one branch for each event type. Sharing opens a
 * chooser launched for result, and pendingShareIntent marks that launch so the result callback
 * logs a referral invite.
 */
package com.dorlalin.ui.onboarding.v3

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.core.entity.soltaVel.InsuranceAvailability
import com.dorlalin.core.entity.subscription.ReferralInviteType
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DialogHelper
import app.navigation.ContactDataLeaksContent
import app.navigation.ContactDataLeaksNoHandler
import app.navigation.ContactDataLeaksYesHandler
import app.navigation.ToCircleIntroScreen
import app.activity2.ToContactsDataLeaksListScreen
import app.cards2.safelyCollectFlowsInFragment as collectFlow
import app.nav.dismissTabletDialog
import app.nav.getStackId
import app.nav.isInTabletDialog
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import app.model.ContactDataLeaksViewState
import app.onboarding3.ContactDataLeaksViewModel
import app.onboarding3.ContactDataLeaksViewModel.Args
import app.onboarding3.ContactDataLeaksViewModel.ViewEvent.Back
import app.onboarding3.ContactDataLeaksViewModel.ViewEvent.CloseFlow
import app.onboarding3.ContactDataLeaksViewModel.ViewEvent.Continue
import app.onboarding3.ContactDataLeaksViewModel.ViewEvent.Dismiss
import app.onboarding3.ContactDataLeaksViewModel.ViewEvent.InviteFriends
import app.onboarding3.ContactDataLeaksViewModel.ViewEvent.Skip
import views.ViewSizing

class ContactDataLeaksFragment :
    BaseMVIFragment<ContactDataLeaksViewModel, ContactDataLeaksViewState>() {

    /**
     * Set just before the chooser is launched and cleared in the result callback, so a result logs
     * at most one invite event.
     */
    var pendingShareIntent: Intent? = null
    val shareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (pendingShareIntent != null) {
            // Any insurance availability other than NOT_AVAILABLE logs the insurance invite type,
            // and NOT_AVAILABLE logs the contact data leaks type; the trailing strings are fixed
            // labels.
            viewModel.analyticsManager.logReferralInviteEvent(
                null,
                if (viewModel.contentAccessManager.insuranceAvailability() != InsuranceAvailability.NOT_AVAILABLE) {
                    ReferralInviteType.SHARE_SHEET_ID_INSURANCE_INVITE_V1
                } else {
                    ReferralInviteType.SHARE_SHEET_CONTACT_DATA_LEAKS_v1
                }.type,
                "onboarding",
                "shareLink",
                "shareSheet"
            )
            // Clearing here stops a later result that has no new launch behind it from logging the
            // invite again.
            pendingShareIntent = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view starts empty; the view state collector sets its content and it fills its
        // parent.
        return ComposeView(requireContext())
            .also { ViewSizing.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFlow(Lifecycle.State.STARTED, {
            // Both onboarding stack ids map to the "onboarding" source, the money and identity
            // stacks get their own labels, and any other id gives null. For example,
            // "MyMoneyToScanContactsFlow" gives source "myMoney" with isOnboarding false.
            viewModel.initState(
                Args(
                    analyticsSource = when (getStackId()) {
                        "MyMoneyToScanContactsFlow" -> "myMoney"
                        "MyIdentityToScanContactsFlow" -> "myIdentity"
                        "riskOnBoardingFlow" -> "onboarding"
                        "OnboardingIDInsuranceToContactDataLeaks" -> "onboarding"
                        else -> null
                    },
                    isOnboarding = getStackId().let {
                        // True only for the two onboarding stacks, which are the same two that map
                        // to the "onboarding" source above.
                        it == "riskOnBoardingFlow" || it == "OnboardingIDInsuranceToContactDataLeaks"
                    }
                )
            ).collect { viewState ->
                composeView?.setContent {
                    // Each emitted state replaces the whole composition, and the fragment is
                    // passed in so the content can reach it.
                    ContactDataLeaksContent(state = viewState, fragment = this@ContactDataLeaksFragment)
                }
            }
        }, {
            viewModel.shareFlow.collect { viewEvent ->
                when (viewEvent) {
                    Skip -> {
                        navigate(
                            ToContactsDataLeaksListScreen(null)
                        )
                    }

                    Continue -> {
                        // Inside a tablet dialog the flow ends by closing the dialog, and
                        // return@collect skips the home navigation for this event only while
                        // collection continues.
                        if (isInTabletDialog()) {
                            dismissTabletDialog()
                            return@collect
                        }
                        navigate(
                            ActionOnlyNavDirections(R.id.to_home_v4)
                        )
                    }

                    is CloseFlow -> {
                        // Delivers the skipped flag to the root of the back stack under the
                        // "com.dorlalin.extra.skipped" key.
                        popBackStackWithResultRoot(
                            bundleOf("com.dorlalin.extra.skipped" to viewEvent.skipped),
                            true
                        )
                    }

                    is InviteFriends -> {
                        // Stored before the launch so the result callback can tell that this
                        // launch happened.
                        pendingShareIntent = viewEvent.intent
                        try {
                            // The event's intent is wrapped in a chooser, and a missing target
                            // activity is logged rather than rethrown, so event collection keeps
                            // running.
                            shareLauncher.launch(
                                Intent.createChooser(viewEvent.intent, getString(
                                    com.dorlalin.R.string.share_jumbo_label)
                                )
                            )
                        } catch (e: ActivityNotFoundException) {
                            android.util.Log.e(
                                "ContactDataLeaks", "error occurred launch activity. ${e.message ?: ""}"
                            )
                        }
                    }

                    Dismiss -> {
                        // Asks for contacts permission, with both answer handlers bound to this
                        // fragment.
                        DialogHelper.PermissionDialogHelper.showContactsPermissionDialog(
                            fragment = this@ContactDataLeaksFragment,
                            messageRes =
                            com.dorlalin.R.string.contacts_permission_dialog_message,
                            yesHandler = ContactDataLeaksYesHandler(this@ContactDataLeaksFragment),
                            noHandler = ContactDataLeaksNoHandler(this@ContactDataLeaksFragment)
                        )
                    }

                    is Back -> {
                        // Back moves forward to the circle intro screen with the TEAM type instead
                        // of popping the stack.
                        navigate(
                            ToCircleIntroScreen(CircleType.TEAM)
                        )
                    }
                }
            }
        })
    }

    override fun setupInjection() {
        // Fills this fragment's dependencies from the app injector.
        App.AppHelpers.getInjector().injectContactDataLeaks(this)
    }
}
