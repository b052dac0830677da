/*
 * Sets an InsetsHolder's nav bar insets to the empty TabletNavBarInsetsNoOpLambda block.
 */
package app.renbevan

import app.chat.text.InsetsHolder

internal object LandscapeNavBarLambda : Function1<InsetsHolder, Unit> {
    override fun invoke(p1: InsetsHolder) {
        p1.navBarInsets(TabletNavBarInsetsNoOpLambda)
    }
}
