/*
 * Leaves its ToggleSettings untouched; PortraitNavBarLambda passes it to navBarInsets.
 */
package app.renbevan

import app.chat.text.ToggleSettings

object PortraitNavBarInsetsEmptyLambda : Function1<ToggleSettings, Unit> {
    override fun invoke(p1: ToggleSettings) {}
}
