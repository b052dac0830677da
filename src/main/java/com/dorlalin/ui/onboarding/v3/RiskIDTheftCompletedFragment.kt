/*
 * Hosts a Compose screen driven by WifiProtectionSetupViewModel that draws
 * RiskIdTheftCompletedContent for each view state. It builds a full-size ComposeView, then hands
 * the initState(null) flow and the eventFlow to safelyCollectFlowsInFragment with
 * Lifecycle.State.STARTED. Events map to navigation: continue leads to the Wi-Fi protection step,
 * activate leads to contact data leaks, and back either closes a tablet dialog or goes home.
 */
package com.dorlalin.ui.onboarding.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import app.navigation.RiskIdTheftCompletedContent
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import app.cards2.safelyCollectFlowsInFragment
import kotlinx.coroutines.flow.FlowCollector
import app.model.RiskIDTheftCompletedViewState
import app.nav.dismissTabletDialog
import app.nav.isInTabletDialog
import app.nav.navigate
import app.onboarding3.WifiProtectionSetupViewModel
import views.ViewSizing

class RiskIDTheftCompletedFragment : BaseMVIFragment<WifiProtectionSetupViewModel, RiskIDTheftCompletedViewState>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Nothing is set on the ComposeView here. Content arrives later through composeView in the
     * state collector.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        ViewSizing.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(
            this,
            Lifecycle.State.STARTED,
            { viewModel.initState(null).collect(RiskIDTheftCompletedStateCollector(this@RiskIDTheftCompletedFragment)) },
            { viewModel.eventFlow.collect(RiskIDTheftCompletedEventCollector(this@RiskIDTheftCompletedFragment)) }
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectRiskIDTheftCompleted(this)
    }

    class RiskIDTheftCompletedStateCollector(private val fragment: RiskIDTheftCompletedFragment) : FlowCollector<RiskIDTheftCompletedViewState> {
        override suspend fun emit(value: RiskIDTheftCompletedViewState) {
            // Each state replaces the whole Compose content. When composeView is null, the
            // emission is dropped.
            fragment.composeView?.setContent {
               // The value returned by RiskIdTheftCompletedContent(value, fragment) is invoked
               // with (), and that call supplies what is drawn.
               RiskIdTheftCompletedContent(value, fragment)()
            }
        }
    }

    class RiskIDTheftCompletedEventCollector(private val fragment: RiskIDTheftCompletedFragment) : FlowCollector<WifiProtectionSetupViewModel.Event> {
        override suspend fun emit(value: WifiProtectionSetupViewModel.Event) {
            // Events not matched below reach the empty else branch and are ignored. A new Event
            // value therefore does nothing here until it gets its own branch.
            when (value) {
                // Navigation uses a bare action with no NavOptions, so the back stack is not
                // trimmed by this call.
                WifiProtectionSetupViewModel.Event.ContinueClicked -> fragment.navigate(ActionOnlyNavDirections(R.id.toRiskProtectWiFiScreen))
                WifiProtectionSetupViewModel.Event.BackClicked -> {
                    // Back depends on how the screen is presented: inside a tablet dialog, the
                    // dialog is closed instead of navigating, so home is reached only outside that
                    // dialog.
                    if (fragment.isInTabletDialog()) {
                        fragment.dismissTabletDialog()
                    } else {
                        fragment.navigate(ActionOnlyNavDirections(R.id.to_home_v4))
                    }
                }

                // Activate sends the user to the contact data leaks screen, also without
                // navigation options.
                WifiProtectionSetupViewModel.Event.ActivateClicked -> {
                    fragment.navigate(ActionOnlyNavDirections(R.id.toContactDataLeaksScreen))
                }

               else -> {}
            }
        }
    }
}
