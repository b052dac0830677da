/*
 * Shared lambdas: a composable that renders nothing, and a full-width lazy-list spacer item whose
 * height is the theme's large spacing.
 */
package app.solrerel

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

internal object PreviewComposables {

    /**
     * Fits any slot that expects a composable with no receiver.
     */
    val emptyLambda: @Composable () -> Unit = { }

    val spacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth(1f).height(Dimens.spacingLarge))
    }
}
