package app.ui.screens

/**
 * Mask 0xb keeps bits 0, 1 and 3. A result of 2 means only bit 1 is set.
 */
object PreviewContentLambda : kotlin.jvm.functions.Function2<c1.i_2, Int, Unit> {
    override fun invoke(
        composer: c1.i_2,
        changed: Int
    ) {
        // Nothing to draw; only skips when the composer allows it.
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.E()
        }
    }
}
