/*
 * Sends CtaClicked into the buffered event channel, suspending only if it is full.
 */
package app.twofa2

internal suspend fun TwoFAEnabledViewModel.onCtaClickedCoroutine() = eventChannel.send(TwoFAEnabledViewModel.Event.CtaClicked)
