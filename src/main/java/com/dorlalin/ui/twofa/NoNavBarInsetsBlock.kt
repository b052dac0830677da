package com.dorlalin.ui.twofa

import app.chat.text.ToggleSettings

/**
 * Turns off the padding for navigation bar insets (ToggleSettings then applies the inset as a
 * bottom margin).
 */
val NoNavBarInsetsBlock: ToggleSettings.() -> Unit = {
    bottomPadding = false
}
