/*
 * Pairs a conversation with a nullable title, subtitle and text, plus a style.
 */
package com.dorlalin.core.entity.chat

import style.StyleData

data class ChatOverviewData(
    val conversation: ChatConversation,
    val title: String?,
    val subtitle: String?,
    val text: String?,
    val style: StyleData = StyleData(0)
)
