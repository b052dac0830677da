package com.dorlalin.core.entity.item

import android.graphics.Bitmap
import android.util.Size

/**
 * Represents an item to display on a list row that uses a [Bitmap].
 *
 * @property bitmap the [Bitmap] to display.
 * @property size an optional [Size] which defines the width/height of the item.
 */
data class ListRowBitmapItem(val bitmap: Bitmap, val size: Size? = null) : ListRowItem
