/*
 * Gives a ViewInsetsApplier LandscapeNavBarLambda for landscape and PortraitNavBarLambda for
 * portrait, each setting only nav bar insets.
 */
package app.renbevan

import app.chat.text.ViewInsetsApplier

internal object NavBarInsetsUpdateLambda : Function1<ViewInsetsApplier, Unit> {
    override fun invoke(p1: ViewInsetsApplier) {
        p1.landscape(LandscapeNavBarLambda)
        p1.portrait(PortraitNavBarLambda)
    }
}
