/*
 * Shows a HeaderModel as a screen header inside an item scope, passing its resource id and text; a
 * null header passes null for both.
 */
package app.solrerel

import components.Headers
import model.HeaderModel

class HeaderItemContent(private val header: HeaderModel?) :
    Function3<q0.g_2, c1.i_2, Int, Unit> {
    @Override
    override fun invoke(
        itemScope: q0.g_2,
        composer: c1.i_2,
        changed: Int,
    ) {
        // 0x51 keeps bits 0, 4 and 6, and only 16 passes (for example changed 16 or 48); when j()
        // is also true, E() runs instead of the header.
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
