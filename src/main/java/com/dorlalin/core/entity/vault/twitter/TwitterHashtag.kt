/*
 * Pairs the text of a hashtag with its integer index array.
 */
package com.dorlalin.core.entity.vault.twitter

data class TwitterHashtag(val text: String, val indices: IntArray)
