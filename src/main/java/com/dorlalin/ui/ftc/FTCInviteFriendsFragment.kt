/*
 * Hosts a Compose screen for inviting friends, driven by InviteFriendsViewModel. onCreateView
 * returns an empty full-screen ComposeView, and onViewCreated starts two collections tied to the
 * STARTED lifecycle state. The first passes arguments derived from the navigation stack id to
 * initState and redraws InviteFriendsContent for each view state. The second handles one-off
 * events: it opens a share chooser, shows a contacts permission dialog, pops the flow, or
 * navigates onward. pendingShareIntent links a share launch to its result callback, so
 * onUserSentInvite runs only after a chooser that this screen started returns.
 */
package com.dorlalin.ui.ftc

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.cards2.safelyCollectFlowsInFragment
import app.activity2.ToContactsDataLeaksListScreen
import app.ftc.model.FtcInviteFriendsViewState
import app.nav.getStackId
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import ftc.ui.ContactsPermissionDialogListener
import ftc.ui.InviteFriendsContent
import ftc.viewmodel.InviteFriendsViewModel
import kotlinx.coroutines.launch

class FTCInviteFriendsFragment : BaseMVIFragment<InviteFriendsViewModel, FtcInviteFriendsViewState>() {

    /**
     * Holds the share intent in flight. It is set just before the chooser launches and cleared
     * when the result arrives, so a result that arrives with nothing pending does nothing.
     */
    private var pendingShareIntent: Intent? = null

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires. The result code is not checked, so returning from the chooser
     * by any route reaches onUserSentInvite.
     */
    private val shareLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            pendingShareIntent?.let {
                // Launched in the view model's scope, so the call is tied to the view model rather
                // than to this fragment's view lifecycle.
                viewModel.viewModelScope.launch {
                    viewModel.onUserSentInvite()
                }
                pendingShareIntent = null
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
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
                // The stack id picks invitedFrom. For example, "riskOnBoardingFlow" gives
                // invitedFrom "onboarding" with isOnboarding true, and an unrecognised id falls
                // back to "home" with isOnboarding false.
                viewModel.initState(
                    InviteFriendsViewModel.Args(
                        invitedFrom = when (getStackId()) {
                            "HomeToFTCDoNotCallFlow" -> "home"
                            "MyDeviceToFTCDoNotCallFlow" -> "myDevice"
                            "ManagePhoneNumbersToFTCDoNotCallFlow" -> "managePhoneNumbers"
                            "riskOnBoardingFlow" -> "onboarding"
                            else -> "home"
                        },
                        isOnboarding = getStackId() == "riskOnBoardingFlow"
                    )
                ).collect { state ->
                    composeView?.setContent {
                        // Each emitted state replaces the whole content, and the screen gets the
                        // fragment so it can call back into it. If composeView is null the state
                        // is dropped.
                        InviteFriendsContent(
                            viewState = state,
                            fragment = this@FTCInviteFriendsFragment
                        )
                    }
                }
            },
            {
                viewModel.events.collect { action ->
                    when (action) {
                        is InviteFriendsViewModel.InviteFriendsEvent.ShowShareSheet -> {
                            // Stored before launching so the result callback can see that this
                            // share came from here.
                            pendingShareIntent = action.intent
                            try {
                                // The intent is wrapped in a chooser titled with the share label.
                                // An ActivityNotFoundException is caught so the event collection
                                // keeps running.
                                shareLauncher.launch(
                                    Intent.createChooser(
                                        action.intent,
                                        getString(R.string.share_jumbo_label)
                                    )
                                )
                            } catch (ex: ActivityNotFoundException) {
                                // The error message is built but not reported anywhere.
                                "error occurred launch activity. ${ex.message.orEmpty()}"
                            }
                        }
                        InviteFriendsViewModel.InviteFriendsEvent.RequestContactPermission -> {
                            // The permission prompt is shown with a null tag, and
                            // ContactsPermissionDialogListener gets this fragment to act on the
                            // user's answer.
                            JumboDialogFragment.Builder(
                                title = getString(R.string.contacts_permission_dialog_title),
                                message = getString(R.string.contacts_permission_dialog_message),
                                negativeButtonLabel = getString(R.string.dialog_dont_allow),
                                positiveButtonLabel = getString(R.string.dialog_okay_label),
                                listener = ContactsPermissionDialogListener(
                                    fragment = this@FTCInviteFriendsFragment
                                )
                            ).showFromFragment(
                                this@FTCInviteFriendsFragment,
                                tag = null
                            )
                        }

                        InviteFriendsViewModel.InviteFriendsEvent.DoneClicked -> {
                            // inclusive = true also removes the root of the flow while returning a
                            // result.
                            popBackStackWithResultRoot(inclusive = true)
                        }

                        InviteFriendsViewModel.InviteFriendsEvent.ContinueWithInvite -> {
                            // Moves on to the contacts data leaks list and tags the navigation
                            // with "ftcFlow".
                            navigate(ToContactsDataLeaksListScreen("ftcFlow"))
                        }
                    }
                }
            }
        )
    }

    override fun setupInjection() {
        // Hands this fragment to the app-wide injector through its FTC invite friends entry point.
        App.AppHelpers.getInjector().injectFTCInviteFriends(this)
    }
}
