/*
 * Leaves its ToggleSettings untouched; LandscapeNavBarInsetsLambda passes it to navBarInsets.
 */
package app.renbevan

import app.chat.text.ToggleSettings

object NavBarInsetsEmptyLambda : Function1<ToggleSettings, Unit> {
    override fun invoke(p1: ToggleSettings) {}
}
