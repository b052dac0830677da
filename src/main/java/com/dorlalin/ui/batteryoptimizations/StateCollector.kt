/*
 * Redraws the fragment's composeView with each emitted battery optimization state; nothing is
 * drawn while composeView is null.
 */
package com.dorlalin.ui.batteryoptimizations

import battery.BatteryOptimizationViewState
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val fragment: BatteryOptimizationsFragment) : FlowCollector<BatteryOptimizationViewState> {
    override suspend fun emit(state: BatteryOptimizationViewState) {
        fragment.composeView?.setContent { BatteryOptimizationsFragment.renderContent(fragment, state) }
    }
}
