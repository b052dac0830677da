/*
 * Holds fixed composable lambdas that are created once, so every caller that passes them shares
 * the same instances across recompositions.
 */
package app.twofa.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

/** Constant composable lambdas. */
object ComposableSingletons {
    val emptyContentLambda: @Composable () -> Unit = {}
    /**
     * Lazy list item that only adds a full-width vertical gap of Dimens.itemSpacing.
     */
    val iconItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.itemSpacing)
        )
    }
}
