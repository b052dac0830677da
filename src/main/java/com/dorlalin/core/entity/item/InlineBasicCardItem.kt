package com.dorlalin.core.entity.item

/**
 * Represents a basic card item inside the other items
 * @param id the unique id
 * @param iconRes resource for the icon
 * @param title chars for the card title
 * @param subtitle chars for the card subtitle
 * @param actionText chars for the card actionText
 * @param body the card body text
 * @param badgeRes resource for the badge
 * @param extendedSpacerSizing - whether to use extended spacer sizing
 */
data class InlineBasicCardItem<out Data>(
    override val id: String,
    override val iconRes: Int? = null,
    override val title: CharSequence? = null,
    override val subtitle: CharSequence? = null,
    override val actionText: CharSequence? = null,
    override val body: CharSequence? = null,
    override val badgeRes: Int? = null,
    override val data: Data? = null,
    override val hideBorder: Boolean = false,
    override val clickable: Boolean = true,
    override val extendedSpacerSizing: Boolean = false,
    override val leftButtonText: CharSequence? = null,
    override val rightButtonText: CharSequence? = null
) : BasicCardItem(id)
