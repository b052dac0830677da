package com.dorlalin.ui.twofa

import app.chat.text.ToggleSettings

/**
 * Turns off both padding and margin for navigation bar insets.
 */
val NoNavBarInsetsBlock: ToggleSettings.() -> Unit = {
    applyPadding = false
    applyMargin = false
}
