/*
 * Defines three fixed theme values as enum constants: LIGHT, DARK and SYSTEM.
 */
package com.dorlalin.core.entity.settings

enum class AppTheme {
    LIGHT,
    DARK,
    SYSTEM
}
