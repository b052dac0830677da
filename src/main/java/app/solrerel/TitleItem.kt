package app.solrerel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens
import app.ui.theme.appColors
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.text.style.TextAlign

/**
 * Lazy-list row content for the title; it holds only the title string, so each instance serves one
 * row.
 */
class TitleItem(private val title: String) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Skips the body when the change bits report nothing new and the composer allows skipping.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            androidx.activity.s_2.r(
                Modifier.fillMaxWidth().height(Dimens.spacingMedium),
                composer,
                0
            )
            val style = composer.consume(z0.e8_2.a_5).i
            // Resolves the text colour through appColors on every composition, so it follows the
            // current theme value.
            val color = appColors(composer.consume(z0.a1_2.a_5), composer).textColor
            val modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = Dimens.spacingLarge)
            z0.b8_2.b(
                title, modifier, color, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null,
                style, composer, 0, 0, 65016
            )
        }
    }
}
