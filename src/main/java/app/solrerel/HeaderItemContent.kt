package app.solrerel

import components.Headers
import model.HeaderModel
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class HeaderItemContent(private val header: HeaderModel?) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    @Override
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // This skips only when (changed and 0x51) equals 16 and j() holds. A null header still
        // renders, with null resId and text.
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        } else {
            val model = header
            Headers.ScreenHeader(
                model?.resId,
                model?.text,
                null,
                0L,
                0L,
                false,
                0.0f,
                composer,
                384,
                120
            );
        }
    }
}
