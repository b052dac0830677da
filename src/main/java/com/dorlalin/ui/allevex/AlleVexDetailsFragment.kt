/*
 * Shows details of the Wi-Fi access point passed in the navigation arguments and reacts to the
 * view model's one-shot events. onViewCreated passes two blocks to safelyCollectFlowsInFragment at
 * STARTED. One loads the access point and re-renders the Compose view on each state. The other
 * closes the screen, opens the system Wi-Fi settings or shows the turn-off dialog.
 */
package com.dorlalin.ui.allevex

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.cards2.safelyCollectFlowsInFragment
import app.nav.popBackStackWithResultRoot
import app.ui.theme.SystemBarsContent
import com.dorlalin.App
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DialogHelper
import javax.inject.Inject
import allevex.AlleVexDetailsArgs
import allevex.AlleVexDetailsScreen
import allevex.AlleVexOffDialogAction
import allevex.state.AlleVexDetailsViewState
import belriza.AlleVexDetailsViewModel
import belriza.AlleVexDetailsViewModel.Args
import belriza.AlleVexDetailsViewModel.ViewEvent

class AlleVexDetailsFragment : BaseMVIFragment<AlleVexDetailsViewModel, AlleVexDetailsViewState>() {

    private val args: AlleVexDetailsArgs by navArgs()

    /**
     * Filled in by setupInjection; in the shown code it is used only to show the turn-off dialog
     * on Refresh.
     */
    @Inject
    lateinit var dialogHelper: DialogHelper

    companion object {

        @Composable
        private fun renderContent(
            fragment: AlleVexDetailsFragment,
            details: AlleVexDetailsViewState
        ) {
            SystemBarsContent {
                AlleVexDetailsScreen(
                    viewState = details,
                    callback = fragment,
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(Lifecycle.State.STARTED, {
            // loadAccessPoint returns a flow of view states, and each emission replaces the
            // Compose content; emissions are dropped while composeView is null.
            viewModel.loadAccessPoint(
                Args(
                    wifiAccessPoint = args.wifiAccessPoint
                )
            ).collect { detailsViewState ->
                composeView?.setContent {
                    renderContent(
                        fragment = this@AlleVexDetailsFragment,
                        details = detailsViewState,
                    )
                }
            }
        }, {
            viewModel.events.collect { state ->
                when (state) {
                    // Calls popBackStackWithResultRoot with its defaults, whereas the booster
                    // screen's CloseScreen passes inclusive = true.
                    ViewEvent.Close -> popBackStackWithResultRoot()
                    // Retry does not reload anything here; it only launches the system Wi-Fi
                    // settings screen.
                    ViewEvent.Retry -> startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    ViewEvent.Refresh -> {
                        // Refresh shows a dialog instead of reloading; the turn-off action is
                        // built around this fragment, so the dialog's choice is handled through
                        // it.
                        dialogHelper.showAlleVexOffDialog(
                            fragment = this@AlleVexDetailsFragment,
                            onTurnOffWifiSecurity = AlleVexOffDialogAction(this@AlleVexDetailsFragment),
                        )
                    }
                }
            }
        })
    }

    /**
     * Hands this fragment to the app injector's injectAlleVexDetails, which supplies dialogHelper
     * among its dependencies.
     */
    override fun setupInjection() {
        App.AppHelpers.getInjector()
            .injectAlleVexDetails(this)
    }
}
