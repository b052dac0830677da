/*
 * Holds a no-results message with a title and an optional subtitle and icon resource.
 */
package com.dorlalin.core.entity.selnovel

data class SelnoVelNoResultsModel(
    val title: String,
    val subTitle: String? = null,
    val iconResource: Int? = null
)
