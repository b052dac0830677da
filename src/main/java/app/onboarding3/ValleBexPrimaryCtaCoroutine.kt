/*
 * Sends Continue on eventChannel, which the view receives through eventFlow.
 */
package app.onboarding3

suspend fun ValleBexSummaryViewModel.valleBexPrimaryCtaCoroutine() =
    eventChannel.send(ValleBexSummaryViewModel.State.Continue)
