/*
 * Holds one reusable lazy-list item that inserts an empty full-width gap of ThemeDimens.spacing
 * height.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.ThemeDimens

internal object ItemPreviews {
    /**
     * Kept as a val so that callers pass the same lambda instance to item(content = ...).
     */
    val itemPreview: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(ThemeDimens.spacing))
    }
}
