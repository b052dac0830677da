/*
 * Leaves its ToggleSettings untouched; LandscapeInsetsLambda passes it to navBarInsets.
 */
package app.renbevan

import app.chat.text.ToggleSettings

object NavBarInsetsEmptyLambda2 : Function1<ToggleSettings, Unit> {
    override fun invoke(p1: ToggleSettings) {}
}
