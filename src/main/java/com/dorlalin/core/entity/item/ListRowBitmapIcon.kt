/*
 * Wraps a Bitmap as a ListRowIcon.
 */
package com.dorlalin.core.entity.item

import android.graphics.Bitmap
import android.util.Size

/**
 * Size is optional; as a plain class, equality is by identity.
 */
class ListRowBitmapIcon(val bitmap: Bitmap, val size: Size? = null) : ListRowIcon
