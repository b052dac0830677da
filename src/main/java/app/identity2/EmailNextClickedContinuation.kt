/*
 * Sends EmailNextEvent on the email view model's channel when Next is clicked.
 */
package app.identity2

internal suspend fun IDInsuranceEmailViewModel.onNextClicked() {
    eventChannel.send(IDInsuranceEmailViewModel.EmailEvent.EmailNextEvent)
}
