/*
 * Pairs two optional entity groups, one kept under url and one under description.
 */
package com.dorlalin.core.entity.vault.twitter

data class TwitterUserEntities(
    val url: TwitterUserEntity?,
    val description: TwitterUserEntity?
)
