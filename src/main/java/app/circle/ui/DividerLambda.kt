/*
 * Lazy-list item content that adds a full-width blank gap of Dimens.spacingLarge height, shared
 * through SpacerSingletons.dividerContent.
 */
package app.circle.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

class DividerLambda {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // Spacer draws nothing; only its size separates neighbouring items.
        Spacer(
            modifier = Modifier.fillMaxWidth().height(Dimens.spacingLarge)
        )
    }
}
