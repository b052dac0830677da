/*
 * Shows a summary of a team breach search in a full-screen ComposeView and turns view-model events
 * into navigation or error dialogs. The nav arguments teamBreaches and email go into Args for
 * viewModel.start. MyTeamSearchSummaryComposable renders each state that start emits, with this
 * fragment passed along. A second block, given to the same collection helper, reacts to
 * viewModel.events. Dependencies arrive through setupInjection.
 */
package com.dorlalin.ui.circle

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
import com.dorlalin.logic.viewstate.circle.MyTeamEmailState
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DialogHelper
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.dialog.MyTeamNetworkErrorOkListener
import com.dorlalin.ui.dialog.MyTeamUnexpectedErrorOkListener
import app.activity2.ToContactsDataLeaksListScreen
import app.cards2.safelyCollectFlowsInFragment
import javax.inject.Inject
import app.circle.nav.MyTeamSearchSummaryComposable
import app.circle.nav.MyTeamSearchSummaryFragmentArgs
import app.circle.nav.ToMyTeamEmailStatusDirections
import app.nav.navigate
import app.circle.viewmodel.CircleMyTeamSearchSummaryViewModel
import app.circle.viewmodel.CircleMyTeamSearchSummaryViewModel.Args
import app.circle.viewmodel.CircleMyTeamSearchSummaryViewModel.Event
import app.circle.state.CircleMyTeamSearchSummaryViewState

class CircleMyTeamSearchSummaryFragment :
    BaseMVIFragment<CircleMyTeamSearchSummaryViewModel, CircleMyTeamSearchSummaryViewState>() {

    companion object {
        const val REQUEST_CODE = 0
    }

    @Inject
    lateinit var dialogHelper: DialogHelper

    /**
     * Read lazily from the fragment arguments on first access, which happens inside the state
     * collector. A missing arguments bundle would throw there rather than when the fragment is
     * created.
     */
    val navArgs by navArgs<MyTeamSearchSummaryFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns a bare ComposeView that fills its parent. No content is set here; content is
        // only assigned through composeView in the state collector below.
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both collector blocks are handed over with Lifecycle.State.STARTED. The first renders
        // states and the second handles one-off events.
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // The nav arguments are passed to start each time this block runs, and the
                // returned flow is collected.
                viewModel.start(
                    Args(
                        teamBreaches = navArgs.teamBreaches,
                        email = navArgs.email
                    )
                ).collect {
                    // Each emitted state replaces the whole Compose content. Because of the safe
                    // call, a state that arrives while composeView is null is dropped.
                    composeView?.setContent {
                        MyTeamSearchSummaryComposable(
                            it,
                            this@CircleMyTeamSearchSummaryFragment
                        )
                    }
                }
            },
            {
                viewModel.events.collect { simpleEvent ->
                    when (simpleEvent) {
                        is Event.VerifyEmail -> {
                            // Opens the email status screen with UNVERIFIED as its state and the
                            // address carried by the event, not the one from navArgs.
                            val action = ToMyTeamEmailStatusDirections(
                                emailState = MyTeamEmailState.UNVERIFIED,
                                email = simpleEvent.email
                            )
                            navigate(action)
                        }

                        is Event.NetworkError -> {
                            // The OK listener wraps a no-op lambda, so tapping OK triggers no
                            // further action from this fragment. The same holds for the
                            // unexpected-error dialog below.
                            val onOkClicked: () -> Unit = {}
                            JumboDialogFragment.Builder(
                                getString(R.string.dialog_connectivity_network_error),
                                getString(R.string.my_team_network_error_dialog_message),
                                null,
                                getString(R.string.dialog_okay_label),
                                true,
                                false,
                                MyTeamNetworkErrorOkListener(onOkClicked),
                                false,
                                false,
                            ).show(this@CircleMyTeamSearchSummaryFragment, null)
                        }

                        is Event.UnexpectedError -> {
                            val onOkClicked: () -> Unit = {}
                            JumboDialogFragment.Builder(
                                getString(R.string.error_label),
                                getString(R.string.my_team_unexpected_error_dialog_message),
                                null,
                                getString(R.string.dialog_okay_label),
                                true,
                                false,
                                MyTeamUnexpectedErrorOkListener(onOkClicked),
                                false,
                                false,
                            ).show(this@CircleMyTeamSearchSummaryFragment, null)
                        }

                        is Event.OpenDataLeaks -> {
                            // Opens the data leaks list with null as its only argument.
                            navigate(ToContactsDataLeaksListScreen(null))
                        }

                        is Event.Done -> {
                            // Leaves the flow through the to_home_screen action, which carries no
                            // arguments.
                            navigate(ActionOnlyNavDirections(R.id.to_home_screen))
                        }
                    }
                }
            }
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectCircleMyTeamSearchSummary(this)
    }
}
