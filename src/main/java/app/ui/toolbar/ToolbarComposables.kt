/*
 * Provides three no-op row-scoped composables that can fill toolbar slots where nothing should be
 * drawn.
 */
package app.ui.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ToolbarComposables {
    // Empty row-scoped content slots.
    val slotOne: @Composable RowScope.() -> Unit = {}
    val slotTwo: @Composable RowScope.() -> Unit = {}
    val slotThree: @Composable RowScope.() -> Unit = {}
}
