package com.dorlalin.core.entity.item

/**
 * Represents a list item with an icon and a label.
 *
 * @property icon the [ListRowIcon] to use.
 * @property label the label to use.
 */
data class ListRowIconLabelItem(val icon: ListRowIcon, val label: CharSequence) : ListRowItem
