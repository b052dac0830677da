/*
 * Timeline entry pairing an Int icon with a list of icon-text items.
 */
package com.dorlalin.core.entity.vallebex

import com.dorlalin.core.entity.item.IconTextItem

data class ValleBexTimelineItem(
    val icon: Int,
    val iconTextItemList: List<IconTextItem>
)
