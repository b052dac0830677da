/*
 * Shows a full-screen Compose success screen whose state comes from a view model started with the
 * invitedFrom navigation argument, and leaves to the navigation root when the user is done. Once
 * the view exists, two flows are collected from the STARTED state. Every state value redraws the
 * screen, and a DoneClicked event pops the back stack with its result. A system back press takes
 * the same pop, so both exits leave the same way.
 */
package com.dorlalin.ui.googlestreetview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import com.dorlalin.App
import com.dorlalin.ui.BaseMVIFragment
import app.cards2.safelyCollectFlowsInFragment
import kotlinx.coroutines.flow.FlowCollector
import app.nav.popBackStackWithResultRoot
import streetview2.GoogleStreetDoneViewModel
import app.selvador.GoogleStreetSuccessViewState
import app.ui.dialog.GoogleStreetSuccessComposable
import app.ui.dialog.GoogleStreetSuccessFragmentArgs

class GoogleStreetSuccessFragment :
    BaseMVIFragment<GoogleStreetDoneViewModel, GoogleStreetSuccessViewState>() {

    /**
     * Read lazily through the navArgs delegate; only invitedFrom is used, when the view model's
     * initial state is requested.
     */
    private val navArgs: GoogleStreetSuccessFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view starts empty; content is set only by the state collector, so nothing is drawn
        // before the first state arrives.
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner and enabled from the start, so it
        // replaces the default back behaviour while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            true
        ) {
            popBackStackWithResultRoot(inclusive = true)
            // Disabled after popping, so a later back press is not handled a second time by this
            // callback.
            isEnabled = false
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                viewModel.initState(
                    GoogleStreetDoneViewModel.Args(navArgs.invitedFrom)
                ).collect(GoogleStreetStateCollector(this@GoogleStreetSuccessFragment))
            },
            {
                viewModel.events.collect(GoogleStreetEventCollector(this@GoogleStreetSuccessFragment))
            }
        )
    }

    class GoogleStreetStateCollector(private val fragment: GoogleStreetSuccessFragment) :
        FlowCollector<GoogleStreetSuccessViewState> {
        override suspend fun emit(value: GoogleStreetSuccessViewState) {
            // If composeView is null the state is dropped; otherwise each emission replaces the
            // whole composition.
            fragment.composeView?.setContent {
                GoogleStreetSuccessComposable(value, fragment)()
            }
        }
    }

    class GoogleStreetEventCollector(private val fragment: GoogleStreetSuccessFragment) :
        FlowCollector<GoogleStreetDoneViewModel.Event> {
        override suspend fun emit(value: GoogleStreetDoneViewModel.Event) {
            // Any other event is ignored.
            if (value == GoogleStreetDoneViewModel.Event.DoneClicked) {
                fragment.popBackStackWithResultRoot(inclusive = true)
            }
        }
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectGoogleStreetSuccess(this)
    }
}
