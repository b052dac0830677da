/*
 * Insets setup that hands navigation bar insets to NoNavBarInsetsBlock.
 */
package com.dorlalin.ui.twofa

import app.chat.text.InsetsHolder

val LandscapeInsetsBlock: InsetsHolder.() -> Unit = {
    navBarInsets(NoNavBarInsetsBlock)
}
