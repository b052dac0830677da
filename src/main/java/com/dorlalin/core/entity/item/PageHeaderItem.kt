/*
 * Header value with an id and an optional title text, title resource and background color.
 */
package com.dorlalin.core.entity.item

data class PageHeaderItem(
    val id: String,
    val title: CharSequence? = null,
    val titleRes: Int? = null,
    val backgroundColor: Int? = null,
)
