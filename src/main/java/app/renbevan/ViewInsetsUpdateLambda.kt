/*
 * Gives a ViewInsetsApplier LandscapeNavBarInsetsLambda and PortraitNavBarInsetsLambda, each
 * setting only nav bar insets.
 */
package app.renbevan

import app.chat.text.ViewInsetsApplier

object ViewInsetsUpdateLambda : Function1<ViewInsetsApplier, Unit> {
    override fun invoke(p1: ViewInsetsApplier) {
        p1.landscape(LandscapeNavBarInsetsLambda)
        p1.portrait(PortraitNavBarInsetsLambda)
    }
}
