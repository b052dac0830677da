package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

/**
 * Holds two composable lazy-item lambdas, and both draw the same full-width Spacer at
 * Dimens.spacingMedium height. As object fields, each is created once and the same instance is
 * reused wherever it is passed.
 */
object PreviewSingletons {

    val previewIconLambda: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(Dimens.spacingMedium)
        )
    }

    val previewDividerLambda: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(Dimens.spacingMedium)
        )
    }
}
