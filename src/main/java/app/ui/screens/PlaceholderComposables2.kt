/*
 * Provides a singleton lazy-list item that inserts a full-width blank gap of Dimens.spacerHeight.
 * Because it is an object, every list that uses it shares one instance.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height

class PlaceholderComposables2 {
    object PlaceholderItemLambda : @Composable (LazyItemScope) -> Unit {
        @Composable
        override fun invoke(scope: LazyItemScope) {
            Spacer(
                modifier = Modifier.fillMaxWidth().height(Dimens.spacerHeight)
            )
        }
    }
}
