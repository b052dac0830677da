/*
 * Holds header text, given directly or as resource ids, plus a subtitle placement flag and a
 * background color resource.
 */
package com.dorlalin.core.entity.item

import com.dorlalin.R

data class HeaderItem(
    val id: String,
    val title: CharSequence? = null,
    val subtitle: CharSequence? = null,
    val useLowerSubtitle: Boolean = true,
    val titleRes: Int? = null,
    val subtitleRes: Int? = null,
    val backgroundColorRes: Int = R.color.interface_foreground
)
