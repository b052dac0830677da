/*
 * Turns battery view-model events into actions: a background-protect event opens the system
 * request to exempt this app from battery optimizations, and a close event pops back to the result
 * root.
 */
package com.dorlalin.ui.batteryoptimizations

import android.content.Intent
import android.provider.Settings
import androidx.core.net.toUri
import app.battery.BatteryOptimizationViewModel
import app.nav.popBackStackWithResultRoot
import kotlinx.coroutines.flow.FlowCollector

class SettingsRequestCollector(private val fragment: BatteryOptimizationsFragment) : FlowCollector<BatteryOptimizationViewModel.BatteryEvent> {
    override suspend fun emit(settingsRequest: BatteryOptimizationViewModel.BatteryEvent) {
        when(settingsRequest) {
            BatteryOptimizationViewModel.BatteryEvent.EnableBackgroundProtect -> {
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                    // A package: URI built from the app's own package name.
                    data = ("package:" + fragment.requireContext().packageName).toUri()
                }
                // Set before the activity starts so the fragment's onResume refreshes battery
                // state on return.
                fragment.awaitingSettingsReturn = true
                fragment.startActivity(intent)
            }
            is BatteryOptimizationViewModel.BatteryEvent.CloseScreen -> {
                fragment.popBackStackWithResultRoot()
            }
        }
    }

}
