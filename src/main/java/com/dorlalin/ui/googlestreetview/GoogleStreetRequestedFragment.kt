/*
 * Shows a request screen built with Compose and driven by its view model. The invitedFrom and
 * requestId navigation args seed the view model's state flow, and each emitted state redraws the
 * ComposeView. A separate event flow handles one-off actions. Both flows are collected through
 * safelyCollectFlowsInFragment at the STARTED state, and a CloseClicked event pops the back stack
 * inclusively.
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
import app.cards2.safelyCollectFlowsInFragment
import kotlinx.coroutines.flow.FlowCollector
import app.nav.popBackStackWithResultRoot
import app.ui.dialog.GoogleStreetRequestedComposable
import app.ui.dialog.GoogleStreetRequestedFragmentArgs
import streetview2.GoogleStreetRequestedViewModel
import app.selvador.GoogleStreetRequestedViewState

class GoogleStreetRequestedFragment : BaseMVIFragment<GoogleStreetRequestedViewModel, GoogleStreetRequestedViewState>() {

    /**
     * Read lazily from the fragment arguments, so it is first touched inside the collection block,
     * after the view exists.
     */
    private val args: GoogleStreetRequestedFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is built in code rather than inflated, so it fills its parent and stays empty
        // until a state arrives.
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        safelyCollectFlowsInFragment(
            this,
            Lifecycle.State.STARTED,
            {
                // initState receives both navigation values and returns the state flow, and every
                // emitted state goes to RequestedStateCollector.
                viewModel
                    .initState(
                        GoogleStreetRequestedViewModel.Args(
                            invitedFrom = args.invitedFrom,
                            requestId = args.requestId
                        )
                    )
                    .collect(RequestedStateCollector(fragment = this@GoogleStreetRequestedFragment))
            },
            {
                // Events are collected in their own block, so a close action is handled apart from
                // state rendering.
                viewModel
                    .events
                    .collect(RequestedEffectCollector(fragment = this@GoogleStreetRequestedFragment))
            }
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectGoogleStreetRequested(this)
    }

    class RequestedStateCollector(private val fragment: GoogleStreetRequestedFragment) : FlowCollector<GoogleStreetRequestedViewState> {
        override suspend fun emit(value: GoogleStreetRequestedViewState) {
            // Each state replaces the whole content with a fresh composable holding that state and
            // this fragment; a null composeView drops the state.
            fragment.composeView?.setContent {
                GoogleStreetRequestedComposable(
                    value, fragment
                )()
            }
        }
    }

    class RequestedEffectCollector(private val fragment: GoogleStreetRequestedFragment) : FlowCollector<GoogleStreetRequestedViewModel.Event> {

        override suspend fun emit(value: GoogleStreetRequestedViewModel.Event) {
            when (value) {
                GoogleStreetRequestedViewModel.Event.CloseClicked -> {
                    fragment.popBackStackWithResultRoot(inclusive = true)
                }
            }
        }
    }
}
