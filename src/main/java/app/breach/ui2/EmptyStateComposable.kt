/*
 * Renders the empty state as a single SpacerLarge composable.
 */
package app.breach.ui2

import androidx.compose.runtime.Composable

internal object EmptyStateComposable {
    @Composable
    operator fun invoke() {
        SpacerLarge()
    }
}
