/*
 * Holds a composable lambda that calls EmptyStateComposable, for slot parameters.
 */
package app.breach.ui2

import androidx.compose.runtime.Composable

object EmptyStateHolder {
    val emptyStateContent: @Composable () -> Unit = { EmptyStateComposable() }
}
