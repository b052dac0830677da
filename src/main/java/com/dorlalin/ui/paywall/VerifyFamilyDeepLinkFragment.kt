/*
 * Verifies a family invitation that arrives as a deep link. The link's values come from navigation
 * arguments and go to the view model, and each state it emits is drawn in a full-screen Compose
 * view. A second collector handles one-off events from the view model: it shows a dialog, opens a
 * mail app or navigates to another screen. The two dialogs are kept in fields, so when an event
 * repeats, its new dialog replaces the earlier one instead of stacking on top of it.
 */
package com.dorlalin.ui.paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import app.cards2.safelyCollectFlowsInFragment
import app.chat.text.IntentHelper
import app.nav.navigateWithOptions
import app.verifyemail.VerifyEmailInitialArgs
import app.verifyemail.VerifyFamilyDeepLinkViewModel
import verifyfamily.AlreadyInFamilyDismissListener
import verifyfamily.VerifyFailedDismissListener
import verifyfamily.VerifyFamilyDeepLinkFragmentArgs
import verifyfamily.VerifyFamilyDeepLinkScreen
import app.pvs.loading.VerifyFamilyDeepLinkViewState

class VerifyFamilyDeepLinkFragment : BaseMVIFragment<VerifyFamilyDeepLinkViewModel, VerifyFamilyDeepLinkViewState>() {

    /**
     * Holds the customer id, hmac, code, expiry, device id and invite hash that the deep link
     * carries.
     */
    private val args by navArgs<VerifyFamilyDeepLinkFragmentArgs>()

    /**
     * Dialog from the most recent InvalidInvite event, or null if none has been shown yet.
     */
    private var failureDialog: JumboDialogFragment? = null

    /**
     * Dialog from the most recent ShowFamilyPlanSetup event, or null if none has been shown yet.
     */
    private var errorDialog: JumboDialogFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Fills the parent, so the Compose screen covers the whole fragment area.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both blocks are passed with Lifecycle.State.STARTED: the first renders states and the
        // second reacts to events.
        safelyCollectFlowsInFragment(Lifecycle.State.STARTED, {
            // The six link values are passed in the order VerifyEmailInitialArgs declares them.
            // Each state from the returned flow replaces the Compose content, so the screen shows
            // the latest state. Because composeView is nullable, a state that arrives when there
            // is no view does nothing.
            viewModel.handleInput(
                VerifyEmailInitialArgs(
                    args.customerId,
                    args.hmac,
                    args.code,
                    args.validUntil,
                    args.deviceId,
                    args.inviteHash
                )
            ).collect { state ->
                composeView?.setContent {
                    VerifyFamilyDeepLinkScreen(state, this@VerifyFamilyDeepLinkFragment)
                }
            }
        }, {
            viewModel.events.collect { event ->
                when (event) {
                    is VerifyFamilyDeepLinkViewModel.VerifyEvent.InvalidInvite -> {
                        // Dismissing the old dialog first leaves only one failure dialog on screen
                        // when InvalidInvite fires again.
                        failureDialog?.dismiss()
                        val alertMessage =
                            getString(R.string.verify_failed_family_member_dialog_message)
                        val positiveText = getString(R.string.alert_dialog_positive_label)
                        val negativeText = getString(R.string.cancel_label)
                        // The dialog is cancelable and has confirm and cancel buttons; what each
                        // button does is left to VerifyFailedDismissListener.
                        failureDialog = JumboDialogFragment.Builder(
                            message = alertMessage,
                            positiveButtonLabel = positiveText,
                            negativeButtonLabel = negativeText,
                            isCancelable = true,
                            listener = VerifyFailedDismissListener(),
                        ).showFromFragment(this@VerifyFamilyDeepLinkFragment, null)
                    }
                    is VerifyFamilyDeepLinkViewModel.VerifyEvent.InviteVerified -> {
                        // Navigation arguments: a fresh bundle with an empty set of extras merged in
                        val extras = Bundle()
                        val destinationArgs = Bundle()
                        destinationArgs.putAll(extras)
                        // Goes to the welcome-to-family destination and leaves the four remaining
                        // options null.
                        navigateWithOptions(R.id.to_welcome_to_family, destinationArgs, null, null, null, null)
                    }
                    is VerifyFamilyDeepLinkViewModel.VerifyEvent.OpenMailAppClicked -> {
                        // Opens a mail app using the fragment's context.
                        IntentHelper.openMailApp(requireContext())
                    }
                    is VerifyFamilyDeepLinkViewModel.VerifyEvent.ShowFamilyPlanSetup -> {
                        // Uses the same replace-instead-of-stack step as the invalid-invite
                        // dialog.
                        errorDialog?.dismiss()
                        // Has only a positive button, and its listener is given this fragment.
                        errorDialog = JumboDialogFragment.Builder(
                            title = getString(R.string.error_label),
                            message = getString(R.string.already_in_family),
                            positiveButtonLabel = getString(R.string.alert_dialog_positive_label),
                            isCancelable = true,
                            listener = AlreadyInFamilyDismissListener(this@VerifyFamilyDeepLinkFragment),
                        ).showFromFragment(this@VerifyFamilyDeepLinkFragment, null)
                    }
                    is VerifyFamilyDeepLinkViewModel.VerifyEvent.AlreadyHaveFamilyDismissed -> {
                        // Clearing the URI on the activity's intent means later reads of that
                        // intent no longer find this deep link.
                        requireActivity().intent.data = null
                        val extras = Bundle()
                        val destinationArgs = Bundle()
                        destinationArgs.putAll(extras)
                        // After that, routes to the main fragment with the four remaining options
                        // null.
                        navigateWithOptions(R.id.to_main_fragment, destinationArgs, null, null, null, null)
                    }
                }
            }
        })
    }

    override fun setupInjection() {
        App.appDelegate
        // Passes this fragment to the app's injector.
        App.AppHelpers.getInjector().injectVerifyFamilyDeepLink(this)
    }
}
