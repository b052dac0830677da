/*
 * Empty receiver lambda on ToggleSettings, so applying it changes nothing.
 */
package com.dorlalin.ui.widget

import app.chat.text.ToggleSettings

internal val LandscapeNavBarInsets: ToggleSettings.() -> Unit = {
}
