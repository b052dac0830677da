/*
 * Badge that carries a label along with its label and background color values.
 */
package com.dorlalin.core.entity.item

data class ListRowRoundedColorLabelBadge(
    val label: CharSequence,
    val labelColor: Int,
    val backgroundColor: Int
) : ListRowBadge
