/*
 * A function object over ToggleSettings whose invoke returns without acting.
 */
package com.dorlalin.ui.archive

import app.chat.text.ToggleSettings

object ApplyNavBarInsetsQuaternary : (ToggleSettings) -> Unit {
    override fun invoke(p1: ToggleSettings) {

    }
}
