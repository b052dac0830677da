/*
 * Carries the id, optional title and optional drawable badge for a checkup toggle header.
 */
package com.dorlalin.core.entity.checkup

import androidx.annotation.DrawableRes

data class CheckupToggleHeaderItem(val id: String,
                                   val title: CharSequence? = null,
                                   @DrawableRes val badgeRsrc: Int? = null
)
