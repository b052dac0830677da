/*
 * Holds a tab's optional title, which defaults to null when omitted.
 */
package com.dorlalin.core.entity.ui

data class TabData(
    val title: String? = null
)
