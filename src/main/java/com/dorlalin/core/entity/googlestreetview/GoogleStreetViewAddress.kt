/*
 * A read-only address record with coordinates, a blur state, a request id and an optional image
 * URL.
 */
package com.dorlalin.core.entity.googlestreetview

interface GoogleStreetViewAddress {
    val id: Long
    val address: String
    val longitude: Float
    val latitude: Float
    val dateAdded: Long
    val blurStatus: BlurStatus
    val requestId: String
    val imageUrl: String?

}
