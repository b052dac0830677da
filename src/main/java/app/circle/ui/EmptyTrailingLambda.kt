/*
 * Composable slot filler that renders nothing, exposed as ScreenSingletons.emptyContent.
 */
package app.circle.ui

import androidx.compose.runtime.Composable

class EmptyTrailingLambda {
    @Composable
    operator fun invoke() {
        // Renders nothing
    }
}
