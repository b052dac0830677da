/*
 * Runs the address-entry step of the street-view signup flow inside a Compose view and connects
 * its view model to the UI. onViewCreated starts three collectors. The first re-renders
 * EnterAddressContent for each view state. The second turns one-shot effects into an
 * already-registered dialog or a move to the confirm screen. The third watches navigation results
 * from that confirm screen and can reset the form. Leaving by back press and a confirmed clear
 * from the confirm screen both null the repository's signup address. The invitedFrom navigation
 * argument feeds the state request and, through the effect, the confirm screen.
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
import app.activity2.ToGoogleStreetConfirmInfoScreen
import app.cards2.safelyCollectFlowsInFragment
import app.nav.navResultFlow
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import app.ui.dialog.DefaultDialogListener
import app.ui.dialog.EnterAddressContent
import app.ui.dialog.GoogleStreetEnterAddressFragmentArgs
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import streetview2.GoogleStreetEnterAddressViewModel
import app.selvador.GoogleStreetEnterAddressViewState

class GoogleStreetEnterAddressFragment : BaseMVIFragment<GoogleStreetEnterAddressViewModel, GoogleStreetEnterAddressViewState>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The view fills its parent and gets no content here; content arrives later through
        // composeView?.setContent in onViewCreated.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered with this fragment as lifecycle owner and enabled from the
        // start, so it takes over back handling while the fragment lives. It clears the stored
        // signup address before popping back with a result to the root. Disabling itself
        // afterwards stops this same callback from catching a further back press.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            viewModel.googleStreetViewRepository.setSignupAddress(null)
            popBackStackWithResultRoot(this@GoogleStreetEnterAddressFragment)
            isEnabled = false
        }
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector()
            .injectGoogleStreetEnterAddress(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // Each emitted state replaces the whole Compose content. The safe call skips
                // rendering when composeView is null.
                viewModel.states(GoogleStreetEnterAddressViewModel.Args(invitedFrom = navArgs.invitedFrom)).collect { viewState ->
                    composeView?.setContent {
                        EnterAddressContent(
                            viewState, this@GoogleStreetEnterAddressFragment,
                        )
                    }
                }
            },{
                // The when handles both effect types. The dialog message formats event.address
                // into the already-registered string, and navigation to the confirm screen
                // forwards invitedFrom unchanged.
                viewModel.events.collect { event ->
                    when(event) {
                        is GoogleStreetEnterAddressViewModel.Effect.ShowAddressAlreadyRegisteredDialog -> {
                            JumboDialogFragment.Builder(
                                null,
                                getString(R.string.google_street_already_registered, event.address),
                                null, getString(R.string.dialog_okay_label), true, false,
                                DefaultDialogListener(), false, false
                            ).showFromFragment(this@GoogleStreetEnterAddressFragment, "GoogleStreetViewAlreadyRegisteredErrorDialog")
                        }
                        is GoogleStreetEnterAddressViewModel.Effect.ShowConfirmScreen -> {
                            navigate(
                                this@GoogleStreetEnterAddressFragment, ToGoogleStreetConfirmInfoScreen(
                                    event.invitedFrom
                                )
                            )
                        }
                    }
                }
            },{
                // getContentIfNotHandled lets each navigation result be consumed once. Results
                // whose fromDestinationId is not the confirm screen are ignored.
                navResultFlow()?.collect { nav ->
                    nav.getContentIfNotHandled()?.let { result ->
                        if (result.fromDestinationId == R.id.googleStreetConfirmInfoScreen) {
                            // A missing key reads as false, so only an explicit true from the
                            // confirm screen resets the form. The address is cleared first, then
                            // the view model receives a fresh enter-address state from
                            // createEnterAddressState.
                            val dialogFinished = result.result.getBoolean("com.dorlalin.extra.clear.search", false)
                            if (dialogFinished) {
                                viewModel.googleStreetViewRepository.setSignupAddress(null)
                                viewModel.updateContent(viewModel.createEnterAddressState())
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * The navArgs delegate resolves the fragment arguments lazily on first access, which happens
     * inside onViewCreated, so declaring it below that method changes nothing.
     */
    private val navArgs by navArgs<GoogleStreetEnterAddressFragmentArgs>()

    companion object {
        const val NO_FLAGS = 0
    }
}
