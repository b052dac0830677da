/*
 * Declares the read-only fields every card exposes and a nested listener whose four callbacks all
 * default to empty bodies.
 */
package com.dorlalin.core.entity.item

interface CardItem {
    val id: String
    val title: CharSequence?
    val data: Any?
    val iconRes: Int?
    val subtitle: CharSequence?
    val body: CharSequence?
    val actionText: CharSequence?
    val badgeRes: Int?
    val hideBorder: Boolean
    val clickable: Boolean
    val extendedSpacerSizing: Boolean
    val leftButtonText: CharSequence?
    val rightButtonText: CharSequence?

    interface ClickListener<in T : CardItem> {
        // Empty defaults let an implementer override only the events it handles; the in variance
        // lets a ClickListener<CardItem> stand wherever a listener for a subtype is expected.
        fun onCardItemClicked(cardItem: T) {}

        fun onCardSwipeAction(
            cardItem: T,
            action: SwipeAction,
        ) {}

        fun onCardLeftButtonClicked(cardItem: T) {}

        fun onCardRightButtonClicked(cardItem: T) {}
    }
}
