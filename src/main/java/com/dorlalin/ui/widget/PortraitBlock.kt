/*
 * Receiver lambda for InsetsHolder that passes PortraitNavBarInsets to setNavBarInsets.
 */
package com.dorlalin.ui.widget

import app.chat.text.InsetsHolder

internal val PortraitBlock: InsetsHolder.() -> Unit = {
    setNavBarInsets(PortraitNavBarInsets)
}
