/*
 * Presents the Wi-Fi protection step of onboarding as a full-size ComposeView backed by
 * AlleVexOnboardingViewModel. The first collector rebuilds the Compose content from each state the
 * view model emits. The second collector reads stateFlow, treats each value as an AlleVexAction,
 * and maps it to navigation. Allow continues to Wi-Fi monitoring setup, Ignore skips ahead to
 * contact data leaks, and Decline leaves the flow.
 */
package com.dorlalin.ui.onboarding.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import app.cards2.safelyCollectFlowsInFragment
import app.model.RiskProtectWiFiViewState
import app.nav.dismissTabletDialog
import app.nav.isInTabletDialog
import app.nav.navigate
import app.navigation.RiskProtectWiFiContent
import app.onboarding3.AlleVexOnboardingViewModel

class RiskProtectWiFiFragment : BaseMVIFragment<AlleVexOnboardingViewModel, RiskProtectWiFiViewState>() {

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

    override fun setupInjection() {
        // The fragment is handed to injectRiskProtectWiFi so its members are supplied by the app
        // injector.
        App.AppHelpers.getInjector().injectRiskProtectWiFi(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(Lifecycle.State.STARTED,
            {
                // Each emitted state becomes new content through RiskProtectWiFiContent. If
                // composeView is null, the emission has no visible effect.
                viewModel.initState(null).collect {
                    composeView?.setContent {
                        RiskProtectWiFiContent(state = it, fragment = this@RiskProtectWiFiFragment)()
                    }
                }
            },
            {
                // This collector reads stateFlow, not an event flow, and branches on the
                // AlleVexAction values it emits.
                viewModel.stateFlow.collect { event ->
                    when (event) {
                        AlleVexOnboardingViewModel.AlleVexAction.Allow,
                        -> {
                            // Allow is the only action that leads to the screen that turns on
                            // Wi-Fi monitoring.
                            navigate(ActionOnlyNavDirections(R.id.toEnableWiFiMonitoringScreen))
                        }

                        AlleVexOnboardingViewModel.AlleVexAction.Ignore -> {
                            // Ignore goes to the same contact-data-leaks screen that the form
                            // screen's Done event opens.
                            navigate(ActionOnlyNavDirections(R.id.toContactDataLeaksScreen))
                        }

                        AlleVexOnboardingViewModel.AlleVexAction.Decline -> {
                            // Decline works the same way as Back on the form screen: it closes the
                            // tablet dialog when shown in one, and otherwise navigates to
                            // to_home_v4.
                            if (isInTabletDialog()) {
                                dismissTabletDialog()
                            } else {
                                navigate(ActionOnlyNavDirections(R.id.to_home_v4))
                            }
                        }
                    }
                }
            })
    }
}
