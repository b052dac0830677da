/*
 * Two visibility states, each carrying a lowercase string for the Type interface.
 */
package com.dorlalin.core.entity.system

import com.dorlalin.core.entity.Type

enum class AppVisibilityState(override val type: String) :
    Type {
    FOREGROUND("foreground"),
    BACKGROUND("background")
}
