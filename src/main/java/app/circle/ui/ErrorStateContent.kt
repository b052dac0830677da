/*
 * Shows the form error state by delegating entirely to FormErrorState.
 */
package app.circle.ui

import androidx.compose.runtime.Composable

@Composable
internal fun ErrorStateContent() {
    FormErrorState()
}
