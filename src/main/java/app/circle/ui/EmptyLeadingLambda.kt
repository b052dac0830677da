/*
 * Composable slot filler that renders nothing, exposed as ScreenComposables.emptyContent.
 */
package app.circle.ui

import androidx.compose.runtime.Composable

class EmptyLeadingLambda {
    @Composable
    operator fun invoke() {
        // Renders nothing
    }
}
