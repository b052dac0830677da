/*
 * Immutable pairing of required text with an IntArray of indices.
 */
package com.dorlalin.core.entity.vault.twitter

data class TwitterSymbol (
    val text: String,
    val indices: IntArray
)
