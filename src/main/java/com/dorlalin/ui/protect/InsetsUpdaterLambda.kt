/*
 * Applies LandscapeInsetsLambda as the landscape insets rule for a view.
 */
package com.dorlalin.ui.protect

import app.chat.text.ViewInsetsApplier

val InsetsUpdaterLambda: ViewInsetsApplier.() -> Unit = {
    landscape(LandscapeInsetsLambda)
}
