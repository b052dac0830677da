/*
 * Shows the team email entry screen as Compose content inside a plain ComposeView and reacts to
 * what its MyTeamEmailEntryViewModel emits. Once the view exists, two collectors start through
 * safelyCollectFlowsInFragment at Lifecycle.State.STARTED. The first turns each view state into a
 * fresh setContent call. The second turns each screen event into a navigation or an error dialog.
 * The dialogHelper field must be injected through setupInjection before the error event can be
 * handled.
 */
package com.dorlalin.ui.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import app.circle.nav.MyTeamEmailEntryScreenContent
import app.circle.nav.ToMyTeamEmailStatusDirections
import app.circle.nav.ToMyTeamSearchSummaryDirections
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DialogHelper
import com.dorlalin.ui.dialog.DismissOnlyListener
import com.dorlalin.ui.dialog.JumboDialogFragment
import app.cards2.safelyCollectFlowsInFragment
import javax.inject.Inject
import app.nav.navigate
import app.circle.state.CircleTeamEmailEntryViewState
import app.circle.viewmodel.MyTeamEmailEntryViewModel

/**
 * The generic arguments fix the types of the viewModel and of the view states that the collectors
 * below read.
 */
class CircleMyTeamEmailEntryFragment :
    BaseMVIFragment<MyTeamEmailEntryViewModel, CircleTeamEmailEntryViewState>() {
    @Inject
    lateinit var dialogHelper: DialogHelper
    override fun setupInjection() {
        // Fills the lateinit dialogHelper through the app injector; reading that field before this
        // has run throws UninitializedPropertyAccessException.
        App.AppHelpers.getInjector().injectCircleMyTeamEmailEntry(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = ComposeView(requireContext()).apply {
        // No layout is inflated: the ComposeView is the whole view and fills its parent in both
        // directions, and its content is only set later, once states arrive.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(
            this,
            Lifecycle.State.STARTED,
            // Render every view state emitted by the view model into the Compose view
            {
                // Each emitted state replaces the whole composition, and the safe call skips
                // rendering when composeView is null. MyTeamEmailEntryScreenContent is called with
                // the state and this fragment, and its result is then invoked to emit the UI.
                viewModel.observeState(null).collect { viewState ->
                    composeView?.setContent {
                        MyTeamEmailEntryScreenContent(
                            content = viewState,
                            fragment = this@CircleMyTeamEmailEntryFragment
                        )()
                    }
                }
            },
            {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is MyTeamEmailEntryViewModel.ScreenEvent.ShowSearchSummaryScreen -> {
                            // Passes the breaches and email carried by the event, with false as
                            // the third argument, to the search summary destination.
                            navigate(
                                ToMyTeamSearchSummaryDirections(
                                    event.teamBreaches,
                                    event.email,
                                    false
                                )
                            )
                        }
                        is MyTeamEmailEntryViewModel.ScreenEvent.ShowInfoScreen -> {
                            navigate(ActionOnlyNavDirections(R.id.toDataCollectionScreen))
                        }
                        is MyTeamEmailEntryViewModel.ScreenEvent.ShowInvalidDomainScreen -> {
                            // Forwards the event's email status and email by name to the email
                            // status destination.
                            navigate(
                                ToMyTeamEmailStatusDirections(
                                    emailState = event.emailStatus,
                                    email = event.email
                                )
                            )
                        }
                        is MyTeamEmailEntryViewModel.ScreenEvent.ShowGenericErrorScreen -> {
                            // The injected dialog helper has to be present before a dialog is shown
                            dialogHelper.let {
                                // The title, message and okay label come from string resources,
                                // and the third text slot is null. DismissOnlyListener is passed
                                // as the listener, and the fixed tag names the shown dialog.
                                JumboDialogFragment.Builder(
                                    getString(R.string.error_label),
                                    getString(R.string.my_team_email_network_error_dialog_message),
                                    null,
                                    getString(R.string.dialog_okay_label),
                                    true,
                                    false,
                                    DismissOnlyListener(),
                                    false,
                                    false
                                )
                                    .showFromFragment(
                                        fragment = this@CircleMyTeamEmailEntryFragment,
                                        tag = "myTeamNetworkErrorDialog"
                                    )
                            }
                        }
                    }
                }
            }
        )
    }
}
