/*
 * Pairs an icon id with a title; animation defaults to off.
 */
package com.dorlalin.core.entity.item

data class IconTextItem(
    val icon: Int,
    val title: CharSequence,
    val animateIcon: Boolean = false
)
