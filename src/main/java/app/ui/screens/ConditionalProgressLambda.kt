/*
 * A lazy list item that shows a centred loading indicator across the full width when showContent
 * is true, and emits nothing otherwise.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.LoadingIndicator
import app.ui.theme.Dimens
import androidx.compose.foundation.layout.wrapContentHeight

@Composable
fun LazyItemScope.ConditionalProgressLambda(showContent: Boolean) {
    if (showContent) {
        Box(
            modifier = Modifier.fillMaxWidth(1.0f).padding(Dimens.contentPadding).wrapContentHeight(),
            contentAlignment = Alignment.Center
        ) {
            LoadingIndicator()
        }
    }
}
