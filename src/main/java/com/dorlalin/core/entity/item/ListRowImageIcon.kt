/*
 * Wraps a drawable resource id as a ListRowIcon.
 */
package com.dorlalin.core.entity.item

import android.util.Size
import androidx.annotation.DrawableRes

/**
 * Size and tint color are optional; equality is by identity.
 */
class ListRowImageIcon(@DrawableRes val image: Int, val size: Size? = null, val tintColor: Int? = null) : ListRowIcon
