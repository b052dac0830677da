/*
 * Suspending extension that sends the NoClicked event through the view model's eventSender.
 */
package app.priralio.coroutine

suspend fun PriraLioYesNoViewModel.onNoClickedSuspendLambda() {
    eventSender.send(PriraLioYesNoViewModel.Event.NoClicked)
}
