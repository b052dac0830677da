/*
 * Hosts the battery optimization screen in a full-size ComposeView and redraws it for each state
 * the view model loads. Once the view exists, two collection blocks run: StateCollector renders
 * each state from loadState, and SettingsRequestCollector turns events from viewModel.stateFlow
 * into a system settings request or a close. awaitingSettingsReturn ties them together: the
 * collector sets it just before starting the settings activity, and the next onResume refreshes
 * battery state once and then clears it.
 */
package com.dorlalin.ui.batteryoptimizations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.battery.BatteryOptimizationViewModel
import app.cards2.safelyCollectFlowsInFragment
import app.ui.theme.SystemBarsContent
import battery.BatteryOptimizationViewState
import com.dorlalin.App
import com.dorlalin.ui.BaseMVIFragment
import kotlinx.coroutines.launch
import app.battery2.BatteryMonitor as PlatformSupport
import batteryoptimizations.BatteryOptimizationsScreen

class BatteryOptimizationsFragment : BaseMVIFragment<BatteryOptimizationViewModel, BatteryOptimizationViewState>() {
    /**
     * Public and mutable so SettingsRequestCollector can set it; it stays false until a settings
     * request is launched.
     */
    var awaitingSettingsReturn = false


    /**
     * Returns an empty ComposeView; content is only set later, when StateCollector receives a
     * state.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectBatteryOptimizations(this)
    }

    override fun onResume() {
        super.onResume()
        // Back from the system battery settings screen: refresh what the user may have changed there
        if (awaitingSettingsReturn) {
            val batteryViewModel = viewModel
            // PlatformSupport is an alias for BatteryMonitor; its update runs only when
            // isSupported returns true, while the view-model refresh below runs either way.
            if (PlatformSupport.isSupported()) {
                PlatformSupport.updateBatteryState(requireContext())
            }
            batteryViewModel.viewModelScope.launch { batteryViewModel.refreshBatteryState() }
            // Cleared so that a later ordinary resume does not trigger another refresh.
            awaitingSettingsReturn = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both blocks are tied to the STARTED lifecycle state: the first renders states, the
        // second handles events.
        safelyCollectFlowsInFragment(Lifecycle.State.STARTED, {
            activity?.intent?.extras
            viewModel.loadState().collect(StateCollector(this@BatteryOptimizationsFragment))

        },{
            viewModel.stateFlow.collect(SettingsRequestCollector(this@BatteryOptimizationsFragment))
        })

        // Records that the battery optimisation screen was seen, and when
        viewModel.userDataManager.resetDefaults()
    }


    companion object {
        /**
         * Lives in the companion so StateCollector can call it with the fragment and the latest
         * state, wrapped in SystemBarsContent.
         */
        @Composable
        fun renderContent(fragment: BatteryOptimizationsFragment, state: BatteryOptimizationViewState) = SystemBarsContent {
            BatteryOptimizationsScreen(uiState = state, fragment = fragment)
        }
    }
}
