/*
 * Holds a refreshing-state message with a title and an optional icon resource.
 */
package com.dorlalin.core.entity.selnovel

data class SelnoVelRefreshingModel(
    val title: String,
    val iconResource: Int? = null
)
