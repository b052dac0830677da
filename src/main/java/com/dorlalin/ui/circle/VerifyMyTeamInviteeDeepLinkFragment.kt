/*
 * Verifies a team invitee arriving from a deep link and turns the outcome into a screen or a
 * dialog. After the view is created, two blocks are collected with the STARTED state: the view
 * model's observed state, rendered by StateCollector into Compose content, and its navigation
 * events, handled by ResultCollector. The nav arguments email and webAuthFlow are read only when
 * an event needs them. Every navigation here uses the MyTeamDeepLink stack options, while the
 * error case shows a dialog and does not navigate.
 */
package com.dorlalin.ui.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.circle.nav.ShowTeamErrorListener
import app.circle.nav.ToCircleCreatedScreenDirections
import app.circle.nav.ToMyTeamEmailStatusDirections
import app.circle.nav.ToMyTeamSearchSummaryDirections
import app.circle.nav.VerifyMyTeamInviteeContent
import app.circle.nav.VerifyMyTeamInviteeDeepLinkFragmentArgs
import app.circle.viewmodel.CircleMyTeamViewModel
import app.circle.state.MyTeamVerifyInviteeState
import app.cards2.safelyCollectFlowsInFragment
import app.nav.NavStackOptions
import app.nav.navigate
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class VerifyMyTeamInviteeDeepLinkFragment :
    BaseMVIFragment<CircleMyTeamViewModel, MyTeamVerifyInviteeState>() {

    /**
     * Lazily read nav arguments; only email and webAuthFlow are used, both in ResultCollector.
     */
    val navArgs by navArgs<VerifyMyTeamInviteeDeepLinkFragmentArgs>()

    /**
     * Registers this fragment with the app-wide injector through its own inject method.
     */
    override fun setupInjection() {
        App.AppHelpers.getInjector().injectVerifyMyTeamInviteeDeepLink(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        safelyCollectFlowsInFragment(
            this,
            Lifecycle.State.STARTED,
            {
                // observeState is called with null, and the states it emits drive rendering only,
                // never navigation.
                viewModel
                    .observeState(null)
                    .collect(StateCollector(this@VerifyMyTeamInviteeDeepLinkFragment))
            },
            {
                // Navigation events come from a separate flow, eventFlow, and each emission is
                // handled by ResultCollector.
                viewModel.eventFlow.collect(ResultCollector(this@VerifyMyTeamInviteeDeepLinkFragment))
            },
        )

    }

    private class StateCollector(val f: VerifyMyTeamInviteeDeepLinkFragment) :
        FlowCollector<MyTeamVerifyInviteeState> {
        override suspend fun emit(value: MyTeamVerifyInviteeState) {
            // As in the family invite screen, a null composeView drops the state; otherwise the
            // whole content is replaced with the new state.
            val cv = f.composeView
            val viewState = value
            cv?.setContent {
                VerifyMyTeamInviteeContent(viewState, f)()
            }
        }
    }

    /**
     * Unlike the family fragment, dialogs are not kept in a field, so nothing dismisses an earlier
     * one before a new one is shown; the dialog tag is fixed.
     */
    private class ResultCollector(private val f: VerifyMyTeamInviteeDeepLinkFragment) :
        FlowCollector<CircleMyTeamViewModel.MyTeamNavigationEvent> {
        override suspend fun emit(value: CircleMyTeamViewModel.MyTeamNavigationEvent) {
            // Only four event types are handled; the else branch ignores any other event the view
            // model emits.
            when (value) {
                CircleMyTeamViewModel.MyTeamNavigationEvent.ShowMyTeamIntroScreen -> {
                    // The error dialog uses the server error text and an okay label, with the two
                    // other positional arguments null.
                    JumboDialogFragment.Builder(
                        null,
                        f.getString(R.string.server_error_toast),
                        null,
                        f.getString(R.string.dialog_okay_label),
                        listener = ShowTeamErrorListener()
                    ).showFromFragment(f, "circleMyTeamDeepLinkVerifyErrorDialog")
                }

                is CircleMyTeamViewModel.MyTeamNavigationEvent.ShowInvalidDomainScreen -> {
                    // The email state comes from the event, the email itself from the nav
                    // arguments.
                    f.navigate(
                        ToMyTeamEmailStatusDirections(
                            emailState = value.emailState,
                            email = f.navArgs.email
                        ),
                        navStackOptions = NavStackOptions("MyTeamDeepLink", true)
                    )
                }

                is CircleMyTeamViewModel.MyTeamNavigationEvent.ShowSearchSummaryScreen -> {
                    // Breaches come from the event, and webAuthFlow becomes a flag by the same
                    // rule as elsewhere: 1 gives true, any other value false.
                    f.navigate(
                        ToMyTeamSearchSummaryDirections(
                            teamBreaches = value.teamBreaches,
                            email = f.navArgs.email,
                            webAuthFlow = f.navArgs.webAuthFlow == 1
                        ),
                        navStackOptions = NavStackOptions("MyTeamDeepLink", true)
                    )
                }

                CircleMyTeamViewModel.MyTeamNavigationEvent.ShowMyTeamWelcomeScreen -> {
                    // Passes null where the family flow passes its invite code to the same
                    // directions.
                    f.navigate(
                        ToCircleCreatedScreenDirections(null),
                        navStackOptions = NavStackOptions("MyTeamDeepLink", true)
                    )
                }

                else -> {}
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Same full-size ComposeView as the family fragment, created with no content.
        val c = ComposeView(requireContext())
        c.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        return c
    }
}
