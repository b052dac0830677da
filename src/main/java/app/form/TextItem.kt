package app.form

import app.ui.theme.Dimens
import z0.b8_2
import z0.d8_2
import z0.e8_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

class TextItem(val text: String) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skips only when bits 0x51 of changed equal exactly 16. For example, 0x10 qualifies, but
        // 0x11 and 0x50 do not.
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        } else {
            val modifier = Modifier
            androidx.activity.s_2.r(modifier.fillMaxWidth().height(Dimens.spacerHeight), composer, 0)
            val style = (composer.r(e8_2.a_5) as d8_2).i
            val color = j6.u_2.Z(composer.r(z0.a1_2.a_5) as z0.z0_2, composer).c
            val textModifier = modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = Dimens.horizontalPadding)
            // Arguments are positional. The 65016 flag word must stay matched to which of the
            // nulls and zeros are left at their defaults.
            b8_2.b(text, textModifier, color, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, style,
                composer, 0, 0, 65016)
        }
    }
}
