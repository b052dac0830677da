/*
 * Immutable CardItem in which every property except id has a default, so a caller passes id plus
 * only the fields it sets.
 */
package com.dorlalin.core.entity.item

import androidx.annotation.DrawableRes

/**
 * titleRes is the one property not taken from CardItem; as a data class, equals, hashCode and copy
 * cover all fourteen constructor properties.
 */
data class ButtonCardItem(
    override val id: String,
    @DrawableRes val titleRes: Int? = null,
    override val title: CharSequence? = null,
    override val data: Any? = null,
    @DrawableRes override val iconRes: Int? = null,
    override val subtitle: CharSequence? = null,
    override val body: CharSequence? = null,
    override val actionText: CharSequence? = null,
    @DrawableRes override val badgeRes: Int? = null,
    override val hideBorder: Boolean = false,
    override val clickable: Boolean = true,
    override val extendedSpacerSizing: Boolean = false,
    override val leftButtonText: CharSequence? = null,
    override val rightButtonText: CharSequence? = null,
) : CardItem
