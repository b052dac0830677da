/*
 * Lazy-list item content that adds a full-width blank gap of Dimens.spacingLarge height, drawn the
 * same way as DividerLambda and exposed through ScreenComposables.spacerContent.
 */
package app.circle.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

class SpacerLambda {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Spacer(
            modifier = Modifier.fillMaxWidth().height(Dimens.spacingLarge)
        )
    }
}
