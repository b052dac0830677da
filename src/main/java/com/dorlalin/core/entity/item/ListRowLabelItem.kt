/*
 * List row entry that carries a single label text as a ListRowItem.
 */
package com.dorlalin.core.entity.item

data class ListRowLabelItem(
    val label: CharSequence
) : ListRowItem
