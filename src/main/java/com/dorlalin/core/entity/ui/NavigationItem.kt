/*
 * Holds an optional title, subtitle and icon for a navigation entry, all defaulting to null.
 */
package com.dorlalin.core.entity.ui

data class NavigationItem(
    val title: String? = null,
    val subtitle: String? = null,
    val navigationIcon: Int? = null
)
