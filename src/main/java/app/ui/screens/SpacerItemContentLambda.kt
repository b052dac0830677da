package app.ui.screens

import app.ui.theme.Dimens
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object SpacerItemContentLambda : kotlin.jvm.functions.Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // This is the same test as the top bar: under mask 0x51, only bit 4 set gives 16.
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        } else {
            // Width fraction 1.0 is applied first, then Dimens.itemSpacing.
            androidx.activity.s_2.r(
                Modifier.fillMaxWidth().height(Dimens.itemSpacing),
                composer,
                0
            )
        }
    }
}
