/*
 * Queues an EnableBackgroundProtect event for the collector of the view model's stateFlow.
 */
package app.battery

internal suspend fun BatteryOptimizationViewModel.userEnabledBackgroundProtect() {
    stateChannel.send(BatteryOptimizationViewModel.BatteryEvent.EnableBackgroundProtect)
}
