package com.dorlalin.core.entity.item

/**
 * Represents a list item with an icon and text and a badge.
 *
 * The text consists of a title label and a sub label.
 */
data class ListRowIconTextBadgeItem(
        /** The icon to use. */
        val icon: ListRowIcon,
        /** The title label to use. */
        val label: CharSequence,
        /** The sub label to use. */
        val subLabel: CharSequence,
        /** The badge. */
        val badge: ListRowBadge) : ListRowItem
