/*
 * Holds an image resource value and an optional display size for a list row.
 */
package com.dorlalin.core.entity.item

import android.util.Size

data class ListRowImageItem(
    val image: Int,
    val size: Size? = null
) : ListRowItem
