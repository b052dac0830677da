/*
 * A parcelable implementation of the address interface. Every constructor parameter has a default,
 * so absent JSON keys fall back to zero, empty, NONE or null.
 */
package com.dorlalin.core.entity.googlestreetview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

/**
 * Only id, address and dateAdded can be reassigned after construction.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class MutableGoogleStreetViewAddress(
    override var id: Long = 0L,
    override var address: String = "",
    override val longitude: Float = 0f,
    override val latitude: Float = 0f,
    override var dateAdded: Long = 0L,
    override val blurStatus: BlurStatus = BlurStatus.NONE,
    override val requestId: String = "",
    override val imageUrl: String? = null
) : GoogleStreetViewAddress, Parcelable
