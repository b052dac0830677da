/*
 * Card content as one value: an optional list of text items, icon, title, subtitle, body, badge
 * drawable, payload, display flags and two button labels, passed to BasicCardItem by id only.
 */
package com.dorlalin.core.entity.item

import androidx.annotation.DrawableRes

/**
 * As a data class, equality and copy cover every constructor property, including the untyped data
 * payload.
 */
data class ListCardItem(
        override val id: String,
        val textItems: List<BasicTextItem> = emptyList(),
        override val iconRes: Int? = null,
        override val title: CharSequence? = null,
        override val subtitle: CharSequence? = null,
        override val body: CharSequence? = null,
        @DrawableRes override val badgeRes: Int? = null,
        override val data: Any? = null,
        override val hideBorder: Boolean = false,
        override val clickable: Boolean = true,
        override val extendedSpacerSizing: Boolean = false,
        override val leftButtonText: CharSequence? = null,
        override val rightButtonText: CharSequence? = null
) : BasicCardItem(id = id)
