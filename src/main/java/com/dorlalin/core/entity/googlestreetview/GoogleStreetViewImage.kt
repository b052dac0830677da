/*
 * Holds an image's original URL, an optional thumbnail URL, an optional loading bitmap and a
 * fallback drawable resource, which defaults to 0.
 */
package com.dorlalin.core.entity.googlestreetview

import android.graphics.Bitmap
import androidx.annotation.DrawableRes

data class GoogleStreetViewImage(
    val originalImageUrl: String?,
    val thumbnailImageUrl: String? = null,
    val loadingBitmap: Bitmap? = null,
    @DrawableRes val fallbackImageRes: Int = 0
)
