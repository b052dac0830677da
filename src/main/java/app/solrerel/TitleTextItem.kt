/*
 * Lazy-list item content that emits a full-width spacer of v4_screen_spacer_height and then the
 * title text, centred across the full width. The string is turned into an annotated string using
 * the current density. It is coloured with textPrimary from the extended colours and styled as h4
 * with weight W600.
 */
package app.solrerel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.LocalColors
import androidx.compose.material.LocalTypography
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.colors.extendedColors
import app.ui.spacing.DimenSpacer
import app.ui.text.toAnnotatedString
import app.ui.theme.Dimens
import com.dorlalin.R
import kotlin.jvm.functions.Function3

/**
 * Renders the screen title row.
 */
class TitleTextItem(
    val text: String
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(it: LazyItemScope, composer: Composer, changed: Int) {
        // Skips only when changed masked by 0x51 equals 16 and the composer may skip; changed 0
        // masks to 0 and composes the title.
        if ((changed and 0x51 != 16 || composer.skipping.not())) {
            DimenSpacer(R.dimen.v4_screen_spacer_height, composer, Modifier.fillMaxWidth(1.0f), composer, 0)
            // Density is consumed from the composition, so a change in it recomposes this item and
            // rebuilds the annotated string.
            val density = composer.consume(LocalDensity)
            val annotatedText = toAnnotatedString(text, density)
            val color = extendedColors(composer.consume(LocalColors), composer).textPrimary
            // The FontWeight.W600 passed below overrides the weight in the h4 style, and the
            // colour and alignment are likewise set explicitly.
            val style = composer.consume(LocalTypography).h4
            Text(
                annotatedText,
                androidx.activity.s_2.Y0(
                    Modifier.fillMaxWidth(1.0f).wrapContentHeight(),
                    Dimens.screenHorizontalPadding,
                    0.0f,
                    2
                ),
                color,
                0L,
                null,
                FontWeight.W600,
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
                style,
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
