/*
 * Groups composable lambdas used around the next-step button. They are a full-width spacer item,
 * an empty slot, and a centered white loading indicator. NextButtonContent passes the indicator as
 * loadingContent while the email check is pending.
 */
package app.circle.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.components.LoadingIndicator
import app.ui.theme.Dimens

internal object NextStepLambdas {
    /**
     * Spans the full width with Dimens.contentSpacing height.
     */
    val fullWidthSpacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.contentSpacing))
    }

    /**
     * Draws nothing; fills a composable slot that should stay empty.
     */
    val emptyContent: @Composable () -> Unit = {}

    val progressColumnContent: @Composable RowScope.() -> Unit = {
        Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.Center) {
            LoadingIndicator(color = Color.White)
        }
    }
}
