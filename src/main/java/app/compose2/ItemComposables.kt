package app.compose2

import app.ui.theme.Dimens
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

object ItemComposables {
    val spacerItem: ComposableLambda = j1.b_2.c({ _: LazyItemScope, composer: Composer, changed: Int ->
        // Skip recomposition when the composer allows it
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        } else {
            androidx.activity.s_2.r(Modifier.fillMaxWidth().height(Dimens.spacing), composer, 0)
        }
    }, -1220201463, false)
}
