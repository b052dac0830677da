/*
 * Groups media, user mentions, symbols, hashtags and URLs as nullable arrays, so any of them may
 * be absent.
 */
package com.dorlalin.core.entity.vault.twitter

data class TwitterEntities(
    val media: Array<TwitterMedia>?,
    val user_mentions: Array<TwitterUserMentions>?,
    val symbols: Array<TwitterSymbol>?,
    val hashtags: Array<TwitterHashtag>?,
    val urls: Array<TwitterUrl>?,
)
