/*
 * Leaves its ToggleSettings untouched; LandscapeInsetsLambda passes it to statusBarInsets.
 */
package app.renbevan

import app.chat.text.ToggleSettings

internal object StatusBarInsetsNoOpLambda : Function1<ToggleSettings, Unit> {
    override fun invoke(p1: ToggleSettings) {}
}
