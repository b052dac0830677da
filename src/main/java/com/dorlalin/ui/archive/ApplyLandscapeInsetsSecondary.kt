/*
 * A function object that passes an InsetsHolder the ApplyNavBarInsetsSecondary handler.
 */
package com.dorlalin.ui.archive

import app.chat.text.InsetsHolder

object ApplyLandscapeInsetsSecondary : (InsetsHolder) -> Unit {
    override fun invoke(p1: InsetsHolder) {
        p1.navBarInsets(ApplyNavBarInsetsSecondary)
    }
}
