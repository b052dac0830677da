/*
 * Renders a title as a lazy-list item. The CharSequence is converted to an AnnotatedString using
 * the current density, then drawn as centred, full-width Text in the theme's primary text colour,
 * with a set font weight and a typography style from LocalTypography.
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import app.cards2.SpannedConverter
import app.colors.textColors
import app.ui.theme.Dimens

class TextItemContent(
    val text: CharSequence
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, composer: Composer, p3: Int) {
        if (p3 and 81 != 16 || !composer.skipping) {
            val density = composer.consume(LocalDensity) as Density
            // The conversion runs again on every recomposition of this item, because its result is
            // not remembered.
            val annotated = SpannedConverter.toAnnotatedString(text, density)

            val color = textColors(composer.consume(LocalColors) as Colors, composer).primary
            val textStyle = (composer.consume(LocalTypography) as Typography).d
            val fontWeight = FontWeight.f

            val modifier = Modifier
                .fillMaxWidth(1.0f)
                .wrapContentHeight()
            // The same inset is used on both sides; the top gap is Dimens.titleTopPadding rather
            // than the subtitle's spacing.
            val horizontalPadding = Dimens.horizontalPadding

            // Unlike SubtitleItemContent, this passes an AnnotatedString and an explicit font
            // weight alongside the style.
            Text(
                annotated,
                modifier.padding(
                    start = horizontalPadding,
                    top = Dimens.titleTopPadding,
                    end = horizontalPadding
                ),
                color,
                0L,
                null,
                fontWeight,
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
                null,
                textStyle,
                composer,
                196608,
                0,
                130520
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

}
