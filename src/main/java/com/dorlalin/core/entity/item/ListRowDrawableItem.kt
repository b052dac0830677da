package com.dorlalin.core.entity.item

import android.graphics.drawable.Drawable
import android.util.Size

/**
 * Represents an item to display on a list row that uses a [Drawable].
 *
 * @property drawable the [Drawable] to display.
 * @property size an optional [Size] which defines the width/height of the item.
 */
data class ListRowDrawableItem(val drawable: Drawable, val size: Size? = null) : ListRowItem
