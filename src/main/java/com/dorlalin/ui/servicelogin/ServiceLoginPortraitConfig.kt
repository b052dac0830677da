/*
 * Passes ServiceLoginStatusBarInsets to the holder's statusBarInsets, which clears the top padding
 * flag.
 */
package com.dorlalin.ui.servicelogin

import app.chat.text.InsetsHolder

object ServiceLoginPortraitConfig : Function1<InsetsHolder, Unit> {
    override fun invoke(insetsHolder: InsetsHolder) {
        insetsHolder.statusBarInsets(ServiceLoginStatusBarInsets)
    }
}
