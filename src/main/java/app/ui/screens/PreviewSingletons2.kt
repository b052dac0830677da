/*
 * Holds two list item lambdas, each drawing a full-width spacer of the theme's standard spacer
 * height. They are stored in an object, so the same lambda instances are reused wherever they are
 * passed.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

/**
 * Shared list items that do not capture any state.
 */
internal object PreviewSingletons2 {

    val SpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.spacer)
        )
    }

    /**
     * Draws exactly the same spacer as SpacerItem under a second name.
     */
    val TrailingSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.spacer)
        )
    }
}
