/*
 * List row entry that pairs a main label with a secondary sub-label.
 */
package com.dorlalin.core.entity.item

data class ListRowTextItem(
    val label: CharSequence,
    val subLabel: CharSequence
) : ListRowItem
