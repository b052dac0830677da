/*
 * Configures landscape insets by handing NavBarInsetsLambda to the navigation-bar insets.
 */
package com.dorlalin.ui.protect

import app.chat.text.InsetsHolder

val LandscapeInsetsLambda: InsetsHolder.() -> Unit = {
    navBarInsets(NavBarInsetsLambda)
}
