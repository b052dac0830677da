/*
 * Holds four boolean flags from a media item's additional info.
 */
package com.dorlalin.core.entity.vault.twitter

data class TwitterAdditionalMediaInfo(
    val title: Boolean,
    val description: Boolean,
    val embeddable: Boolean,
    val monetizable: Boolean
)
