/*
 * Immutable card model that supplies every CardItem property through its constructor, with
 * defaults that leave all text, icons and data empty, the border shown and the card clickable.
 * getCopy gives changed variants, and equals and hashCode compare by value. Because equals checks
 * the runtime class, instances of a subclass never equal a plain BasicCardItem.
 */
package com.dorlalin.core.entity.item

import androidx.annotation.DrawableRes

open class BasicCardItem(
    override val id: String,
    override val iconRes: Int?=null,
    override val title: CharSequence?=null,
    override val subtitle: CharSequence?=null,
    override val actionText: CharSequence?=null,
    override val body: CharSequence?=null,
    override val badgeRes: Int?=null,
    override val data: Any?=null,
    override val hideBorder: Boolean=false,
    override val clickable: Boolean=true,
    override val extendedSpacerSizing: Boolean=false,
    override val leftButtonText: CharSequence?=null,
    override val rightButtonText: CharSequence?=null
) : CardItem {

    /**
     * Each parameter defaults to this instance's current value, so callers name only the fields
     * they want changed. The result is always a plain BasicCardItem, even when called on a
     * subclass.
     */
    fun getCopy(
        id: String=this.id,
        @DrawableRes iconRes: Int?=this.iconRes,
        title: CharSequence?=this.title,
        subtitle: CharSequence?=this.subtitle,
        actionText: CharSequence?=this.actionText,
        body: CharSequence?=this.body,
        @DrawableRes badgeRes: Int?=this.badgeRes,
        data: Any?=this.data,
        hideBorder: Boolean=this.hideBorder,
        clickable: Boolean=this.clickable,
        extendedSpacerSizing: Boolean=this.extendedSpacerSizing,
        leftButtonText: CharSequence?=this.leftButtonText,
        rightButtonText: CharSequence?=this.rightButtonText
    ) = BasicCardItem(
        id,
        iconRes,
        title,
        subtitle,
        actionText,
        body,
        badgeRes,
        data,
        hideBorder,
        clickable,
        extendedSpacerSizing,
        leftButtonText,
        rightButtonText
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is-check keeps equals symmetric between this
        // open class and its subclasses. After that check, all 13 properties must match, using
        // each value's own equals.
        if (javaClass != other?.javaClass) return false

        other as BasicCardItem

        if (id != other.id) return false
        if (iconRes != other.iconRes) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (actionText != other.actionText) return false
        if (body != other.body) return false
        if (badgeRes != other.badgeRes) return false
        if (data != other.data) return false
        if (hideBorder != other.hideBorder) return false
        if (clickable != other.clickable) return false
        if (extendedSpacerSizing != other.extendedSpacerSizing) return false
        if (leftButtonText != other.leftButtonText) return false
        if (rightButtonText != other.rightButtonText) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold over the same fields equals compares, so equal items hash
     * equally. The order (body before actionText) differs from equals, which is harmless. Example:
     * id "a" hashes to 97, and a null iconRes then gives 97 * 31 + 0 = 3007.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        // The nullable resource ids are folded in as plain ints, and null counts as 0.
        result = 31 * result + (iconRes ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (actionText?.hashCode() ?: 0)
        result = 31 * result + (badgeRes ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + hideBorder.hashCode()
        result = 31 * result + clickable.hashCode()
        result = 31 * result + extendedSpacerSizing.hashCode()
        result = 31 * result + (leftButtonText?.hashCode() ?: 0)
        result = 31 * result + (rightButtonText?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every property. CharSequence values appear through their own toString, so any styling
     * is not shown.
     */
    override fun toString(): String {
        return "BasicCardItem(id='$id', iconRes=$iconRes, title=$title, subtitle=$subtitle, actionText=$actionText, body=$body, badgeRes=$badgeRes, data=$data, hideBorder=$hideBorder, clickable=$clickable, extendedSpacerSizing=$extendedSpacerSizing, leftButtonText=$leftButtonText, rightButtonText=$rightButtonText)"
    }
}
