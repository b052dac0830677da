/*
 * Configures ViewInsetsApplier with a landscape block that holds an empty navBarInsets block.
 */
package app.boosters

import app.chat.text.ViewInsetsApplier

internal val updateViewInsetsScope: ViewInsetsApplier.() -> Unit = {
    landscape {
        navBarInsets { }
    }
}
