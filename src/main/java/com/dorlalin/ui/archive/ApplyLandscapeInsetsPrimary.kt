/*
 * A function object that passes an InsetsHolder the ApplyNavBarInsetsPrimary handler.
 */
package com.dorlalin.ui.archive

import app.chat.text.InsetsHolder

object ApplyLandscapeInsetsPrimary : (InsetsHolder) -> Unit {
    override fun invoke(p1: InsetsHolder) {
        p1.navBarInsets(ApplyNavBarInsetsPrimary)
    }
}
