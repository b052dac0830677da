/*
 * Holds a composable lambda that calls SearchIconComposable, for slot parameters.
 */
package app.breach.ui2

import androidx.compose.runtime.Composable

object SearchIconHolder {
    val searchIcon: @Composable () -> Unit = { SearchIconComposable() }
}
