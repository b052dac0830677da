/*
 * Passes ServiceLoginLandscapeNavBarOff to the holder's navBarInsets, which clears left and right
 * padding.
 */
package com.dorlalin.ui.servicelogin

import app.chat.text.InsetsHolder

object ServiceLoginLandscapeConfig : Function1<InsetsHolder, Unit> {
    override fun invoke(insetsHolder: InsetsHolder) {
        insetsHolder.navBarInsets(ServiceLoginLandscapeNavBarOff)
    }
}
