/*
 * Sets an InsetsHolder's status bar insets to the empty StatusBarInsetsEmptyLambda block.
 */
package app.renbevan

import app.chat.text.InsetsHolder

internal object PortraitStatusBarInsetsLambda : Function1<InsetsHolder, Unit> {
    override fun invoke(p1: InsetsHolder) {
        p1.statusBarInsets(StatusBarInsetsEmptyLambda)
    }
}
