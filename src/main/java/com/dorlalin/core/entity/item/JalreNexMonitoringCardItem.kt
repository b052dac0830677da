/*
 * Describes a card as a BasicCardItem with an added list of text items; by default it is clickable
 * and its border is shown.
 */
package com.dorlalin.core.entity.item

/**
 * Only id goes to the BasicCardItem constructor; all other values are supplied by overriding its
 * properties.
 */
data class JalreNexMonitoringCardItem(
    override val id: String,
    val textItems: List<BasicTextItem> = emptyList(),
    override val iconRes: Int? = null,
    override val title: CharSequence? = null,
    override val subtitle: CharSequence? = null,
    override val body: CharSequence? = null,
    override val badgeRes: Int? = null,
    override val data: Any? = null,
    override val hideBorder: Boolean = false,
    override val clickable: Boolean = true,
    override val extendedSpacerSizing: Boolean = false,
    override val leftButtonText: CharSequence? = null,
    override val rightButtonText: CharSequence? = null
) : BasicCardItem(id = id)
