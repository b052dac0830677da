/*
 * Wraps the array of TwitterUrl entries that makes up one entity group.
 */
package com.dorlalin.core.entity.vault.twitter

data class TwitterUserEntity(
    val urls: Array<TwitterUrl>
)
