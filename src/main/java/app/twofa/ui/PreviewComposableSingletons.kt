/*
 * Holds fixed composable lambdas for previews: a loading indicator for row slots and a full-width
 * spacer item for lazy lists.
 */
package app.twofa.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.components.LoadingIndicator
import app.ui.theme.appColors
import app.ui.theme.Dimens

/** Constant composable lambdas. */
object PreviewComposableSingletons {
    /**
     * Wraps the indicator in a content-sized box so it takes up only its own size within the row.
     */
    val previewOverlayLambda: @Composable RowScope.() -> Unit = {
        Box(modifier = Modifier.wrapContentSize()) {
            // White when the system is in dark theme, and the theme's appColors indicator color
            // otherwise.
            LoadingIndicator(
                    color = if (isSystemInDarkTheme()) Color.White else MaterialTheme.colors.appColors.indicator
            )
        }
    }
    val previewItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.itemSpacing)
        )
    }
}
