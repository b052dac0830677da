/*
 * Shared single instances of stateless slot composables, reused across calls.
 */
package app.circle.ui

object ScreenComposables {
    val emptyContent = EmptyLeadingLambda()
    val spacerContent = SpacerLambda()
    val skipButtonContent = SkipButtonLambda()
}
