/*
 * Moves to the next screen only when the AlleVex service is available and ready, and otherwise
 * sends a retry event.
 */
package app.onboarding3

internal suspend fun EnableWifiMonitoringViewModel.enableWifiPrimaryCtaClickedContinuation() {
    if (alleVexService.isAvailable() && alleVexService.isReady()) {
        showNextScreen()
    } else {
        eventChannel.send(EnableWifiMonitoringViewModel.WifiMonitoringEvent.RetryEvent)
    }
}
