/*
 * Describes a card built on BasicCardItem that can carry one SwipeAction for each swipe side; both
 * actions default to null.
 */
package com.dorlalin.core.entity.item

/**
 * Only id goes to the BasicCardItem constructor; the other fields override its members and default
 * to null or false, except clickable, which defaults to true.
 */
data class SwipeableCardItem(
    override val id: String,
    val leftSwipeAction: SwipeAction? = null,
    val rightSwipeAction: SwipeAction? = null,
    override val iconRes: Int? = null,
    override val title: CharSequence? = null,
    override val subtitle: CharSequence? = null,
    override val actionText: CharSequence? = null,
    override val body: CharSequence? = null,
    override val badgeRes: Int? = null,
    override val data: Any? = null,
    override val hideBorder: Boolean = false,
    override val clickable: Boolean = true,
    override val extendedSpacerSizing: Boolean = false,
    override val leftButtonText: CharSequence? = null,
    override val rightButtonText: CharSequence? = null
) : BasicCardItem(id)
