/*
 * Routes navBarInsets through ServiceLoginLandscapeNavBarOffAlt, which also clears left and right
 * padding.
 */
package com.dorlalin.ui.servicelogin

import app.chat.text.InsetsHolder

object ServiceLoginLandscapeConfigAlt : Function1<InsetsHolder, Unit> {
    override fun invoke(insetsHolder: InsetsHolder) {
        insetsHolder.navBarInsets(ServiceLoginLandscapeNavBarOffAlt)
    }
}
