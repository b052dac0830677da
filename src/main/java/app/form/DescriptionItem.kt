package app.form

import app.ui.theme.Dimens
import z0.b8_2
import z0.d8_2
import z0.e8_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density

class DescriptionItem(val text: String) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skips only when bits 0x51 of changed equal exactly 16.
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        } else {
            val modifier = Modifier
            a4.d.i(com.dorlalin.R.dimen.v4_screen_spacer_height, composer, modifier.fillMaxWidth(), composer, 0)
            val density = composer.r(androidx.compose.ui.platform.l1_2.e_4) as Density
            // The annotated text depends on both text and the local density, so it is rebuilt
            // whenever either one differs.
            val annotatedText = mi.a_2.a(text, density)
            val color = j6.u_2.Z(composer.r(z0.a1_2.a_5) as z0.z0_2, composer).b
            val style = (composer.r(e8_2.a_5) as d8_2).d
            val fontWeight = s2.p_2.f
            // Unlike TextItem, this uses b8_2.c with an explicit fontWeight, and flag word 196608
            // must stay matched to it.
            b8_2.c(annotatedText, modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = Dimens.horizontalPadding),
                color, 0L, null, fontWeight, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, null, style, composer,
                196608, 0, 130520)
        }
    }
}
