/*
 * Configures nav bar insets through ServiceLoginNavBarInsetsOff, which clears only the bottom
 * padding flag.
 */
package com.dorlalin.ui.servicelogin

import app.chat.text.InsetsHolder

object ServiceLoginPortraitConfigAlt : Function1<InsetsHolder, Unit> {
    override fun invoke(insetsHolder: InsetsHolder) {
        insetsHolder.navBarInsets(ServiceLoginNavBarInsetsOff)
    }
}
