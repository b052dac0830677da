package com.dorlalin.core.entity.item

/**
 * Represents an icon to display on a list row.
 */
interface ListRowIcon
