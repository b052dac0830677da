/*
 * Bundles the options for a chat message query, each with a default, so callers override only what
 * differs; the time frame defaults to -1.
 */
package com.dorlalin.core.entity.chat

import fetchpolicy.FetchPolicy

data class ChatMessageQuery(
    val timeFrameInMillis: Long = NO_SPECIFIED_TIME_FRAME,
    val cacheStrategy: FetchPolicy = FetchPolicy.CACHE_ELSE_NETWORK,
    val sanitizeHtmlMessages: Boolean = true,
    val unReadOnly: Boolean = false
) {

    companion object {
        const val NO_SPECIFIED_TIME_FRAME = -1L
    }
}
