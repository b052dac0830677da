/*
 * Sends the PrimaryCtaClicked event for the risk screen's main button.
 */
package app.onboarding3

suspend fun RiskIDTheftViewModel.onPrimaryCtaClicked() {
    eventChannel.send(RiskIDTheftViewModel.Event.PrimaryCtaClicked)
}
