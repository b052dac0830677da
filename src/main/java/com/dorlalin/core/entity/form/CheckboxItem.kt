/*
 * Immutable checkbox-list row: by default unchecked, disabled, bordered and DEFAULT style;
 * changing the checked state means creating a copy.
 */
package com.dorlalin.core.entity.form

import androidx.annotation.DrawableRes

/**
 * Entity used for showing checkbox list
 */
data class CheckboxItem(
    val id: String,
    @DrawableRes val image: Int? = null,
    val label: String? = null,
    val checked: Boolean = false,
    val showBottomBorder: Boolean = true,
    val style: Style = Style.DEFAULT,
    val enabled: Boolean = false,
    val badgeCount: Int? = null
) {
    /**
     * Display variant chosen per item; DEFAULT applies when none is given.
     */
    enum class Style {
        SMALL_IMAGE,
        DEFAULT,
        SINGLE_SELECTION,
        SINGLE_SELECTION_LARGE,
        LABEL_ONLY
    }
}
