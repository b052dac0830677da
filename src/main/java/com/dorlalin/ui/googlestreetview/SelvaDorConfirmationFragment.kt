/*
 * Shows a full-screen Compose confirmation view built from the fragment's navigation arguments,
 * and moves on to the street-view request screen when the view model emits an event. onCreateView
 * supplies an empty ComposeView. Once the view exists, two flows are collected while the fragment
 * is at least STARTED. One turns each state from loadArgs into BlurConfirmationContent, and the
 * other turns uiState events into navigation. setupInjection hands the fragment to the app's
 * injector.
 */
package com.dorlalin.ui.googlestreetview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import com.dorlalin.App
import com.dorlalin.ui.BaseMVIFragment
import app.activity2.ToGoogleStreetRequestedScreen
import app.cards2.safelyCollectFlowsInFragment
import app.selvador.SelvaDorConfirmationViewState
import app.nav.navigate
import app.ui.dialog.BlurConfirmationContent
import app.ui.dialog.SelvaDorConfirmationFragmentArgs
import streetview2.BlurConfirmationViewModel

class SelvaDorConfirmationFragment : BaseMVIFragment<BlurConfirmationViewModel, SelvaDorConfirmationViewState>() {


    /**
     * navArgs reads the fragment's arguments bundle lazily on first access, so this is only usable
     * once arguments are attached; invitedFrom and extras become the view model's Args.
     */
    val args: SelvaDorConfirmationFragmentArgs by navArgs()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Starts empty and sized to fill the parent; inflater and container go unused because
        // content is supplied later through setContent.
        val childComposeView = ComposeView(requireContext())
        childComposeView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        return childComposeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // Every emitted state replaces the whole composition, and a state is dropped if
                // composeView is null at that moment.
                viewModel.loadArgs(BlurConfirmationViewModel.Args(args.invitedFrom, args.extras)).collect { state ->
                    composeView?.setContent {
                        BlurConfirmationContent(state, this@SelvaDorConfirmationFragment)
                    }
                }
            },
            {
                // Only ShowGoogleStreetProcessScreen is handled; its invitedFrom and requestId are
                // passed straight into the next screen's action.
                viewModel.uiState.collect { event: BlurConfirmationViewModel.NavigationEvent ->
                    when (event) {
                        is BlurConfirmationViewModel.NavigationEvent.ShowGoogleStreetProcessScreen -> {
                            val action =
                                ToGoogleStreetRequestedScreen(
                                    event.invitedFrom,
                                    event.requestId,
                                )
                            navigate(action)
                        }
                    }
                }
            },
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectSelvaDorConfirmation(this)
    }
}
