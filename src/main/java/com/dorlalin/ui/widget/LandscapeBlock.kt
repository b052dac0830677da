/*
 * Receiver lambda for InsetsHolder that passes LandscapeNavBarInsets to setNavBarInsets.
 */
package com.dorlalin.ui.widget

import app.chat.text.InsetsHolder

internal val LandscapeBlock: InsetsHolder.() -> Unit = {
    setNavBarInsets(LandscapeNavBarInsets)
}
