/*
 * Draws the search result top bar, passing modifier, enabled state and click callback through
 * unchanged.
 */
package app.breach.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ToggleContent(modifier: Modifier, enabled: Boolean, onClick: () -> Unit) {
  SearchResultTopBar(modifier = modifier, enabled = enabled, onClick = onClick)
}
