/*
 * Immutable URL record: url and indices are required, while the expanded and display forms are
 * optional.
 */
package com.dorlalin.core.entity.vault.twitter

data class TwitterUrl (
    val url: String,
    val expanded_url: String?,
    val display_url: String?,
    val indices: IntArray
)
