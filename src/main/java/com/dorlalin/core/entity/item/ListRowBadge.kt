package com.dorlalin.core.entity.item

/**
 * Represents a badge to display on a list row.
 */
interface ListRowBadge
