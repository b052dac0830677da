/*
 * Shows the blur screen in Compose and sends the user on to the success screen. The view model
 * decides when to leave: back presses and handleBackClicked both call onShowNextScreen. The view
 * model's ShowCompletedScreen event then triggers the actual navigation in onViewCreated. State
 * from loadArgs is rendered through BlurFragmentContent while the fragment is at least STARTED.
 */
package com.dorlalin.ui.googlestreetview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.navArgs
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import app.activity2.ToGoogleStreetSuccessScreen
import app.cards2.safelyCollectFlowsInFragment
import app.selvador.SelvaDorViewState
import kotlinx.coroutines.launch
import app.nav.navigate
import app.ui.dialog.BlurFragmentContent
import app.ui.dialog.SelvaDorFragmentArgs
import streetview2.BlurViewModel
import streetview2.onShowNextScreen

class SelvaDorFragment : BaseMVIFragment<BlurViewModel, SelvaDorViewState>() {


    /**
     * Lazily read from the arguments bundle by navArgs; only invitedFrom is used, as the view
     * model's Args.
     */
    val args: SelvaDorFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Empty and full-size here; content arrives later through setContent once states are
        // collected.
        val childComposeView = ComposeView(requireContext())
        childComposeView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        return childComposeView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first back press is handled by the view model; later ones fall through.
        requireActivity().onBackPressedDispatcher.addCallback(this, enabled = true) {
            val blurViewModel = viewModel
            // Launched in viewModelScope rather than a view scope, so the call keeps running while
            // navigation tears the view down.
            blurViewModel.viewModelScope.launch { blurViewModel.onShowNextScreen() }
            // Inside addCallback's lambda the receiver is the OnBackPressedCallback, so this
            // disables the callback itself, not the fragment.
            isEnabled = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                viewModel.loadArgs(BlurViewModel.Args(args.invitedFrom)).collect { state ->
                    composeView?.setContent {
                        BlurFragmentContent(state, this@SelvaDorFragment)
                    }
                }
            },
            {
                viewModel.uiState.collect { event: BlurViewModel.BlurEvent ->
                    when (event) {
                        is BlurViewModel.BlurEvent.ShowCompletedScreen -> {
                            val action =
                                ToGoogleStreetSuccessScreen(
                                    invitedFrom = event.invitedFrom,
                                )

                            // setPopUpTo with inclusive true removes
                            // googleStreetEnterAddressScreen and everything above it. For example,
                            // a stack of enter address, then other screens, then blur becomes
                            // whatever lay below enter address plus the success screen, so back
                            // from success skips the whole flow.
                            navigate(
                                action,
                                navOptions = NavOptions.Builder().setPopUpTo(R.id.googleStreetEnterAddressScreen, true).build(),
                            )
                        }
                    }
                }
            },
        )
    }

    /** Leaving the blur screen, by back or by its button, goes on to the success screen. */
    fun handleBackClicked() {
        // Unlike the back callback, nothing is disabled here, so each click launches another
        // onShowNextScreen call.
        viewModel.viewModelScope.launch { viewModel.onShowNextScreen() }
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectSelvaDor(this)
    }
}
