/*
 * Holds a click callback and, when invoked as a lazy-list item, renders SettingsButton with a
 * plain Modifier and that callback.
 */
package app.home3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class HomeScreenItemContent(
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SettingsButton(modifier = Modifier, onClick)
    }
}
