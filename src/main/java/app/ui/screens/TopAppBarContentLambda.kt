package app.ui.screens

/**
 * Mask 0x51 keeps bits 0, 4 and 6. A result of 16 means only bit 4 is set.
 */
object TopAppBarContentLambda : kotlin.jvm.functions.Function3<p0.m1_2, c1.i_2, Int, Unit> {
    override fun invoke(
        scope: p0.m1_2,
        composer: c1.i_2,
        changed: Int
    ) {
        // Nothing to draw; only skips when the composer allows it.
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        }
    }
}
