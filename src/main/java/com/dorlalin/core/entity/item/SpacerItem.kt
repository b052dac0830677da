/*
 * Describes a spacer row with its height, borders and background colour.
 */
package com.dorlalin.core.entity.item

import com.dorlalin.R

/**
 * height and borderHeight default to dimension resource ids, not pixel sizes; backgroundColor
 * stays null unless given.
 */
data class SpacerItem(
    val id: String,
    val height: Int = R.dimen.card_spacer_height,
    val borderHeight: Int = R.dimen.border_height,
    val backgroundColor: Int? = null,
    val showBorders: Boolean = false,
    val showTopBorder: Boolean = false,
    val showBottomBorder: Boolean = false
)
