/*
 * One entry of the bundled tracker JSON, decoded by a Moshi-generated adapter; blocked is an
 * integer flag.
 */
package com.dorlalin.logic.pelrario.db

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tracker(
    val name: String,
    val category: String,
    val domain: String,
    val blocked: Int
)
