/*
 * Provides two reusable composable lambdas, an empty one and a lazy list item that inserts a
 * full-width spacer using Dimens.spacerHeight.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

object PreviewItemsKt {

    /**
     * Being a val, this single instance is shared by all callers.
     */
    val emptyPreviewContent: @Composable () -> Unit = {}

    val itemPreviewContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth(1.0f).height(Dimens.spacerHeight))
    }
}
