/*
 * Holds a coordinate type label and a nullable float array of coordinates.
 */
package com.dorlalin.core.entity.vault.twitter

data class TwitterCoordinate(
    val type: String?,
    val coordinates: FloatArray?,
)
