package app.ui.screens

import app.cards2.toAnnotatedString
import app.ui.theme.Dimens
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density

class TitleItemContentLambda(
    val title: CharSequence
) : kotlin.jvm.functions.Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        } else {
            val modifierCompanion = Modifier
            // A full-width spacer sized from v4_screen_spacer_height is placed before the title.
            a4.d.i(
                com.dorlalin.R.dimen.v4_screen_spacer_height,
                composer,
                modifierCompanion.fillMaxWidth(),
                composer,
                0
            )
            // Density is read on every run, so the title is converted against the current value.
            val density = composer.r(androidx.compose.ui.platform.l1_2.e_4) as Density
            val text = toAnnotatedString(this.title, density)
            val contentColor = j6.u_2.Z(composer.r(z0.a1_2.a_5) as z0.z0_2, composer).b
            val textStyle = (composer.r(z0.e8_2.a_5) as z0.d8_2).d
            val fontWeight = s2.p_2.f
            z0.b8_2.c(
                text,
                modifierCompanion.fillMaxWidth().wrapContentHeight().padding(horizontal = Dimens.textPadding),
                contentColor,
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
        }
    }
}
