/*
 * Shows the screen that follows circle creation, in a full-size ComposeView, and carries out the
 * view model's actions. onViewCreated starts the state flow with the navigation argument's
 * deeplinkCode and feeds each state to StateObserver for redrawing. EventObserver handles actions:
 * opening a share chooser, navigating onward, or showing a contacts-permission dialog. A share
 * launch and its result callback are linked through pendingShareIntent. It is set just before the
 * chooser starts and cleared once the callback has reported the share to the view model and to
 * analytics.
 */
package com.dorlalin.ui.circle

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.navArgs
import app.cards2.safelyCollectFlowsInFragment
import app.circle.nav.CircleCreatedFinishNavigation
import app.circle.nav.CircleCreatedFragmentArgs
import app.circle.nav.CircleCreatedFragmentRetryLambda
import app.circle.nav.CircleCreatedScreenContent
import app.circle.nav.ToContactsDataLeaksListDirections
import app.circle.state.CircleCreatedIntent
import app.circle.state.CircleCreatedViewState
import app.circle.viewmodel.CircleCreatedViewModel
import app.nav.navigate
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.subscription.ReferralInviteType
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DialogHelper.PermissionDialogHelper
import kotlinx.coroutines.flow.FlowCollector

class CircleCreatedFragment : BaseMVIFragment<CircleCreatedViewModel, CircleCreatedViewState>() {

    /**
     * navArgs resolves lazily, so the arguments are read only when argsLazy.value is accessed in
     * onViewCreated.
     */
    private val argsLazy: NavArgsLazy<CircleCreatedFragmentArgs> = navArgs()

    /**
     * Marks a share in progress. It is non-null from ShowInviteSheet until shareLauncher's
     * callback consumes it, so each launch produces at most one InviteShared report.
     */
    private var pendingShareIntent: Intent? = null

    /**
     * Registered in a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires. The callback never looks at the result code; its only
     * check is pendingShareIntent.
     */
    private val shareLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (pendingShareIntent != null) {
                //if user shared a family invite then just send analytics and change state
                viewModel.processIntent(CircleCreatedIntent.InviteShared)
                viewModel.analyticsHandler.sendReferralInviteEvent(
                    null,
                    ReferralInviteType.SHARE_SHEET_CIRCLE_INVITE.type,
                    "myFamily",
                    "shareLink",
                    "shareSheet"
                )
                // Clearing the marker here keeps a later result from reporting the same share
                // again.
                pendingShareIntent = null
            }
        }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectCircleCreated(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(this, Lifecycle.State.STARTED, {
            // argsLazy.value is first read here, when the fragment's arguments are attached. Its
            // deeplinkCode is wrapped in the view model's Args.
            viewModel.initState(CircleCreatedViewModel.Args(argsLazy.value.deeplinkCode))
                .collect(StateObserver(this@CircleCreatedFragment))
        }, {
            viewModel.eventFlow.collect(EventObserver(this@CircleCreatedFragment))
        }
        )
    }

    private class EventObserver(
        private val fragment: CircleCreatedFragment
    ) : FlowCollector<CircleCreatedViewModel.Action> {

        override suspend fun emit(value: CircleCreatedViewModel.Action) {
            when (value) {
                is CircleCreatedViewModel.Action.ShowInviteSheet -> {
                    // The marker is set before launch so the result callback recognises this
                    // share. The chooser wraps the intent and uses share_circle_label as its
                    // title.
                    fragment.pendingShareIntent = value.intent
                    // ActivityNotFoundException is caught, so emit returns normally and the event
                    // collector keeps running.
                    try {
                        fragment.shareLauncher.launch(
                            Intent.createChooser(
                                value.intent,
                                fragment.getString(R.string.share_circle_label)
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        "Error occurred launch activity. ${e.message ?: ""}"
                    }
                }
                is CircleCreatedViewModel.Action.Skip -> {
                    fragment.navigate(ToContactsDataLeaksListDirections(null))
                }
                is CircleCreatedViewModel.Action.Dismiss -> {
                    // ActionOnlyNavDirections carries only the to_main_fragment action id, with no
                    // arguments.
                    fragment.navigate(ActionOnlyNavDirections(R.id.to_main_fragment))
                }
                is CircleCreatedViewModel.Action.Continue -> {
                    // The contacts permission dialog gets its message resource plus two objects
                    // built from this fragment: CircleCreatedFinishNavigation and
                    // CircleCreatedFragmentRetryLambda.
                    PermissionDialogHelper.showContactsPermissionDialog(
                        fragment,
                        R.string.contacts_permission_dialog_message,
                        CircleCreatedFinishNavigation(fragment),
                        CircleCreatedFragmentRetryLambda(fragment)
                    )
                }
            }
        }
    }

    private class StateObserver(private val fragment: CircleCreatedFragment) :
        FlowCollector<CircleCreatedViewState> {

        override suspend fun emit(value: CircleCreatedViewState) {
            // Each state replaces the full Compose content, and nothing is drawn when composeView
            // is null. The trailing () invokes the result of CircleCreatedScreenContent.
            fragment.composeView?.setContent {
                CircleCreatedScreenContent(
                    flowState = value,
                    fragment = fragment
                )()
            }
        }


    }
}
