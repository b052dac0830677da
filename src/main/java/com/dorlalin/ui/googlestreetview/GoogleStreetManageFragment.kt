/*
 * Shows the manage screen for street-view addresses in a Compose view and turns its view model's
 * output into UI. onViewCreated starts two collectors. One renders each view state with
 * ManageContent. The other reacts to effects by navigating to the address-entry screen or by
 * asking the user to confirm removing an address. The confirmation dialog gets a
 * ManageDialogListener built from this fragment and the effect, so the chosen address travels with
 * the dialog. The invitedFrom navigation argument goes into the state request and is forwarded by
 * the enter-address effect.
 */
package com.dorlalin.ui.googlestreetview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.activity2.ToGoogleStreetEnterAddressScreen
import app.cards2.safelyCollectFlowsInFragment
import app.chat.text.boldText
import app.nav.NavStackOptions
import app.nav.navigate
import app.ui.dialog.GoogleStreetManageFragmentArgs
import app.ui.dialog.ManageContent
import app.ui.dialog.ManageDialogListener
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import streetview2.GoogleStreetManageViewModel
import streetview2.GoogleStreetBlurredAddressesViewModel
import app.selvador.GoogleStreetManageViewState

class GoogleStreetManageFragment : BaseMVIFragment<GoogleStreetManageViewModel, GoogleStreetManageViewState>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view fills its parent and is left empty here; the state collector below supplies its
        // content through composeView?.setContent.
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector()
            .injectGoogleStreetManage(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // States are requested with GoogleStreetBlurredAddressesViewModel.Args built from
                // invitedFrom. Each emission replaces the whole Compose content, and rendering is
                // skipped while composeView is null.
                viewModel.states(GoogleStreetBlurredAddressesViewModel.Args(navArgs.invitedFrom)).collect { viewState ->
                    composeView?.setContent {
                        ManageContent(
                            viewState, this@GoogleStreetManageFragment,
                        )
                    }
                }
            },{
                viewModel.events.collect { event ->
                    when (event) {
                        is GoogleStreetBlurredAddressesViewModel.Effect.ShowEnterAddressScreen -> {
                            // Navigation passes NavStackOptions named
                            // "ManageToEnterGoogleStreetViewAddress" with true, and carries the
                            // event's invitedFrom into the enter-address screen.
                            navigate(
                                this@GoogleStreetManageFragment, ToGoogleStreetEnterAddressScreen(
                                    event.invitedFrom
                                ), navStackOptions = NavStackOptions("ManageToEnterGoogleStreetViewAddress", true)
                            )
                        }
                        is GoogleStreetBlurredAddressesViewModel.Effect.ShowRemoveAddressDialog -> {
                            // formattedAddress is inserted into the removal message, and boldText
                            // then bolds that same text within the result. Cancel and confirm
                            // labels are both supplied, and the tag names the dialog when it is
                            // shown from this fragment.
                            JumboDialogFragment.Builder(
                                null, getString(R.string.google_street_remove_address_message, event.address.formattedAddress).boldText(event.address.formattedAddress),
                                getString(R.string.cancel_label),
                                getString(R.string.confirm_label), false, false,
                                ManageDialogListener(this@GoogleStreetManageFragment, event), false, true
                            ).showFromFragment(this@GoogleStreetManageFragment, "googleStreetViewConfirmationDialog")
                        }
                    }
                }
            }
        )
    }

    /**
     * The navArgs delegate reads the fragment arguments lazily on first access inside
     * onViewCreated, so its place below that method has no effect.
     */
    private val navArgs by navArgs<GoogleStreetManageFragmentArgs>()

    companion object {
        const val NO_FLAGS = 0
    }
}
