/*
 * Leaves its ToggleSettings untouched; PortraitNavBarInsetsLambda passes it to navBarInsets.
 */
package app.renbevan

import app.chat.text.ToggleSettings

object NavBarInsetsNoOpLambda : Function1<ToggleSettings, Unit> {
    override fun invoke(p1: ToggleSettings) {}
}
