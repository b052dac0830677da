/*
 * A full-width box whose height follows its content. It always adds the navigation-bar inset and,
 * when asked, a minimum height.
 */
package app.breach.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

@Composable
fun ConditionalBoxContent(
    withPadding: Boolean,
    content: @Composable () -> Unit
) {
    var modifier = Modifier
        .fillMaxWidth(1f)
        .wrapContentHeight()
    // When withPadding is true, heightIn is chained after wrapContentHeight. The content still
    // sizes itself, but the box is at least Dimens.sectionMinHeight tall; navigationBarsPadding is
    // added after that.
    if (withPadding) {
        modifier = modifier.heightIn(min = Dimens.sectionMinHeight)
    }
    Box(modifier = modifier.navigationBarsPadding()) {
        content()
    }
}
