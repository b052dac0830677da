/*
 * Sets nav bar insets to the empty PortraitNavBarInsetsEmptyLambda block.
 */
package app.renbevan

import app.chat.text.InsetsHolder

object PortraitNavBarLambda : Function1<InsetsHolder, Unit> {
    override fun invoke(p1: InsetsHolder) {
        p1.navBarInsets(PortraitNavBarInsetsEmptyLambda)
    }
}
