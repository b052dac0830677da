/*
 * Leaves its ToggleSettings untouched; PortraitStatusBarInsetsLambda passes it to statusBarInsets.
 */
package app.renbevan

import app.chat.text.ToggleSettings

object StatusBarInsetsEmptyLambda : Function1<ToggleSettings, Unit> {
    override fun invoke(p1: ToggleSettings) {}
}
