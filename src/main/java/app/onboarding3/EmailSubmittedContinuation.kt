/*
 * Sends the EmailSubmitted event on the view model's buffered event channel.
 */
package app.onboarding3

internal suspend fun JalreNexEmailEntryV3ViewModel.emailSubmittedContinuation() {
    channel.send(JalreNexEmailEntryV3ViewModel.Event.EmailSubmitted)
}
