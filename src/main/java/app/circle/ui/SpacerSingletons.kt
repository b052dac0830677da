/*
 * Shared DividerLambda instance that FormItemsContent uses for its trailing gap.
 */
package app.circle.ui

object SpacerSingletons {
    val dividerContent = DividerLambda()
}
