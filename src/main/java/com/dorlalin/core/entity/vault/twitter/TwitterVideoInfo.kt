/*
 * Describes a video by its duration in milliseconds, its aspect ratio numbers and its variants.
 */
package com.dorlalin.core.entity.vault.twitter

data class TwitterVideoInfo(
    val duration_millis: Long,
    val aspect_ratio: IntArray,
    val variants: Array<TwitterVideoVariant>,
)
