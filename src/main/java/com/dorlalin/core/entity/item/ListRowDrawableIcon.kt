/*
 * Wraps a Drawable as a ListRowIcon.
 */
package com.dorlalin.core.entity.item

import android.graphics.drawable.Drawable
import android.util.Size

/**
 * Size and tint color both default to null when omitted.
 */
class ListRowDrawableIcon(val drawable: Drawable, val size: Size? = null, val tintColor: Int? = null) : ListRowIcon
