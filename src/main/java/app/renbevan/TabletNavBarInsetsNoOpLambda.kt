/*
 * Leaves its ToggleSettings untouched; LandscapeNavBarLambda passes it to navBarInsets.
 */
package app.renbevan

import app.chat.text.ToggleSettings

internal object TabletNavBarInsetsNoOpLambda : Function1<ToggleSettings, Unit> {
    override fun invoke(p1: ToggleSettings) {}
}
