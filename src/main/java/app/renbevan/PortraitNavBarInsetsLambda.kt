/*
 * Sets an InsetsHolder's nav bar insets to the empty NavBarInsetsNoOpLambda block.
 */
package app.renbevan

import app.chat.text.InsetsHolder

internal object PortraitNavBarInsetsLambda : Function1<InsetsHolder, Unit> {
    override fun invoke(p1: InsetsHolder) {
        p1.navBarInsets(NavBarInsetsNoOpLambda)
    }
}
