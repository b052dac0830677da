/*
 * Builds a lazy-list item lambda that draws a full-width search bar, shifted up by one content
 * padding and inset horizontally by the same amount, and passes taps to onClick.
 */
package app.home3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

/**
 * offset moves only where the bar is drawn, so the item's layout slot keeps its unshifted height.
 */
internal fun ActionItemContent(onClick: () -> Unit): @Composable LazyItemScope.() -> Unit = {
    PlainSearchBar(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .offset(y = -Dimens.contentPadding)
            .padding(horizontal = Dimens.contentPadding)
        ,
        onClick = onClick,
    )
}
