/*
 * A function object that passes an InsetsHolder the ApplyNavBarInsetsQuaternary handler.
 */
package com.dorlalin.ui.archive

import app.chat.text.InsetsHolder

object ApplyLandscapeInsetsQuaternary : (InsetsHolder) -> Unit {
    override fun invoke(p1: InsetsHolder) {
        p1.navBarInsets(ApplyNavBarInsetsQuaternary)
    }
}
