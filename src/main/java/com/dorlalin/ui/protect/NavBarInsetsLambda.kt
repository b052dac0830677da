/*
 * Supplies the navigation-bar settings block, which changes no ToggleSettings option.
 */
package com.dorlalin.ui.protect

import app.chat.text.ToggleSettings

val NavBarInsetsLambda: ToggleSettings.() -> Unit = {

}
