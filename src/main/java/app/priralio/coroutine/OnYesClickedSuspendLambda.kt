/*
 * Suspending extension that sends the YesClicked event through the view model's eventSender.
 */
package app.priralio.coroutine

suspend fun PriraLioYesNoViewModel.onYesClickedSuspendLambda() {
    eventSender.send(PriraLioYesNoViewModel.Event.YesClicked)
}
