/*
 * Holds two composable lambdas as fields of one object, so every caller gets the same lambda
 * instance. One is a centered white loading indicator for a row. The other is a fixed-height
 * spacer emitted as a lazy list item.
 */
package app.circle.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.components.LoadingIndicator
import app.ui.theme.Dimens

internal object BackLambdas {
    /**
     * The content-sized Box keeps the indicator centered within whatever row space it is given.
     */
    val actionRowContent: @Composable RowScope.() -> Unit = {
        Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.Center) {
            LoadingIndicator(color = Color.White)
        }
    }

    /**
     * Runs in a lazy item scope, so it becomes its own list entry with Dimens.sectionSpacing
     * height rather than sitting inside a row.
     */
    val trailingSpacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(Dimens.sectionSpacing))
    }
}
