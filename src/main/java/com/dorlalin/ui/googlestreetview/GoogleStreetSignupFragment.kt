/*
 * Shows the sign-up screen built with Compose and driven by its view model. The invitedFrom
 * navigation arg seeds the view model's state flow, and each emitted state redraws the
 * ComposeView. A separate event flow drives navigation. Both flows are collected through
 * safelyCollectFlowsInFragment at STARTED, and a ShowEnterAddressScreen event navigates onward,
 * passing along the invitedFrom it carries.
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
import app.activity2.ToGoogleStreetEnterAddressScreen
import app.cards2.safelyCollectFlowsInFragment
import kotlinx.coroutines.flow.FlowCollector
import app.nav.navigate
import app.ui.dialog.GoogleStreetSignupComposable
import app.ui.dialog.GoogleStreetSignupFragmentArgs
import streetview2.GoogleStreetSignupViewModel
import app.selvador.GoogleStreetSignupViewState

class GoogleStreetSignupFragment : BaseMVIFragment<GoogleStreetSignupViewModel, GoogleStreetSignupViewState>() {

    /**
     * Read lazily from the fragment arguments; only invitedFrom is used here.
     */
    private val args: GoogleStreetSignupFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Matches the parent in both dimensions, and no XML layout is involved.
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
                // Unlike the request screen, only invitedFrom is passed, and each returned state
                // goes to SignupStateCollector.
                viewModel
                    .initState(GoogleStreetSignupViewModel.Args(invitedFrom = args.invitedFrom))
                    .collect(SignupStateCollector(fragment = this@GoogleStreetSignupFragment))
            },
            {
                viewModel
                    .events
                    .collect(SignupEffectCollector(fragment = this@GoogleStreetSignupFragment))
            }
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectGoogleStreetSignup(this)
    }

    class SignupStateCollector(private val fragment: GoogleStreetSignupFragment) : FlowCollector<GoogleStreetSignupViewState> {
        override suspend fun emit(value: GoogleStreetSignupViewState) {
            // Every state swaps in a new composable built from it and this fragment; a null
            // composeView skips the update.
            fragment.composeView?.setContent {
                GoogleStreetSignupComposable(
                    value, fragment
                )()
            }
        }
    }

    class SignupEffectCollector(private val fragment: GoogleStreetSignupFragment) : FlowCollector<GoogleStreetSignupViewModel.Event> {

        override suspend fun emit(value: GoogleStreetSignupViewModel.Event) {
            // The branch uses is because the event carries data, and the next screen receives the
            // event's invitedFrom rather than the fragment's args.
            when (value) {
                is GoogleStreetSignupViewModel.Event.ShowEnterAddressScreen -> {
                    fragment.navigate(directions = ToGoogleStreetEnterAddressScreen(invitedFrom = value.invitedFrom))
                }
            }
        }
    }
}
