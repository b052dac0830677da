/*
 * Queues a CloseScreen event for whoever collects the view model's stateFlow.
 */
package app.battery

internal suspend fun BatteryOptimizationViewModel.closeScreen() {
    stateChannel.send(BatteryOptimizationViewModel.BatteryEvent.CloseScreen)
}
