/*
 * Holds shared composable lambdas: one that draws nothing, and a lazy list item that adds a
 * full-width spacer of the theme's spacer height.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

object PreviewComposablesKt {

    /**
     * Held in a val, so every caller reuses the same lambda instance.
     */
    val emptyContent: @Composable () -> Unit = {}

    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth(1.0f).height(Dimens.spacerHeight))
    }
}
