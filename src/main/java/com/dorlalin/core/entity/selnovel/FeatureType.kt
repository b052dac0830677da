/*
 * Two feature kinds whose type string equals the constant's own name.
 */
package com.dorlalin.core.entity.selnovel

import com.dorlalin.core.entity.Type

enum class FeatureType(override val type: String) : Type {
    SETTING("SETTING"),
    ACTIVITY("ACTIVITY")
}
