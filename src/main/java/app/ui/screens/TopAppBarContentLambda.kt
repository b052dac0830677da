package app.ui.screens
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

/**
 * Mask 0x51 keeps bits 0, 4 and 6. A result of 16 means only bit 4 is set.
 */
object TopAppBarContentLambda : kotlin.jvm.functions.Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Nothing to draw; only skips when the composer allows it.
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        }
    }
}
