/*
 * One video variant: an optional bitrate, a content type and a URL.
 */
package com.dorlalin.core.entity.vault.twitter

data class TwitterVideoVariant(
    val bitrate: Long?,
    val content_type: String,
    val url: String
)
