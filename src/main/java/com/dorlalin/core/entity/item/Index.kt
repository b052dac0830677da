package com.dorlalin.core.entity.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Representation of an index of an item
 */
@Parcelize
data class Index(val value: Int): Parcelable
