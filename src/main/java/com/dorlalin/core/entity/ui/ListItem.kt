/*
 * Describes one list row by a string identifier plus optional drawable and string resource IDs,
 * which default to null; the chevron defaults to hidden.
 */
package com.dorlalin.core.entity.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ListItem(
    val identifier: String,

    @DrawableRes
    val icon: Int? = null,

    @StringRes
    val title: Int? = null,

    @StringRes
    val subtitle: Int? = null,

    val showChevron: Boolean = false
)
