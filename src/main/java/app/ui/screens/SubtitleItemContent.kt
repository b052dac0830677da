/*
 * Renders a plain-string subtitle as a lazy-list item: centred, full-width Text wrapped to its
 * content height, in the theme's secondary text colour and a typography style read from
 * LocalTypography.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Colors
import androidx.compose.material.LocalColors
import androidx.compose.material.LocalTypography
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.colors.textColors
import app.ui.theme.Dimens

class SubtitleItemContent(
    val text: String
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, composer: Composer, p3: Int) {
        if (p3 and 81 != 16 || !composer.skipping) {
            // Both theme values are read through composer.consume, so this item recomposes when
            // LocalTypography or LocalColors change.
            val textStyle = (composer.consume(LocalTypography) as Typography).i
            val color = textColors(composer.consume(LocalColors) as Colors, composer).secondary
            val modifier = Modifier
                .fillMaxWidth(1.0f)
                .wrapContentHeight()
            val horizontalPadding = Dimens.horizontalPadding
            // Equal start and end insets and a top gap of Dimens.subtitleTopPadding, with no
            // bottom padding.
            val paddedModifier = modifier.padding(
                start = horizontalPadding,
                top = Dimens.subtitleTopPadding,
                end = horizontalPadding
            )
            // Of the many positional arguments, only the text, modifier, colour, TextAlign.Center
            // and textStyle carry values from this item.
            Text(
                text,
                paddedModifier,
                color,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlign.Center,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                0,
                0,
                65016
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
