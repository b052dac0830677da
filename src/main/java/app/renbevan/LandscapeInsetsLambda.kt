/*
 * Sets an InsetsHolder's nav bar to NavBarInsetsEmptyLambda2 and its status bar to
 * StatusBarInsetsNoOpLambda, both empty blocks.
 */
package app.renbevan

import app.chat.text.InsetsHolder

internal object LandscapeInsetsLambda : Function1<InsetsHolder, Unit> {
    override fun invoke(p1: InsetsHolder) {
        p1.navBarInsets(NavBarInsetsEmptyLambda2)
        p1.statusBarInsets(StatusBarInsetsNoOpLambda)
    }
}
