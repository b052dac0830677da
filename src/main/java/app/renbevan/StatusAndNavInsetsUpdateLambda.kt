/*
 * Gives a ViewInsetsApplier LandscapeInsetsLambda, which sets both bars, for landscape and
 * PortraitStatusBarInsetsLambda for portrait.
 */
package app.renbevan

import app.chat.text.ViewInsetsApplier

object StatusAndNavInsetsUpdateLambda : Function1<ViewInsetsApplier, Unit> {
    override fun invoke(p1: ViewInsetsApplier) {
        p1.landscape(LandscapeInsetsLambda)
        p1.portrait(PortraitStatusBarInsetsLambda)
    }
}
