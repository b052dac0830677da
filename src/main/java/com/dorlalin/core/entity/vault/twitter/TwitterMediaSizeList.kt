/*
 * Holds four TwitterMediaSize values, one for each named size variant.
 */
package com.dorlalin.core.entity.vault.twitter

data class TwitterMediaSizeList(
    val thumb: TwitterMediaSize,
    val large: TwitterMediaSize,
    val medium: TwitterMediaSize,
    val small: TwitterMediaSize,
)
