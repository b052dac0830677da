/*
 * Carries one mentioned account's screen name, display name, numeric and string ids, and its
 * indices.
 */
package com.dorlalin.core.entity.vault.twitter

data class TwitterUserMentions(
    val screen_name: String,
    val name: String,
    val id: Long,
    val id_str: String,
    val indices: IntArray
)
