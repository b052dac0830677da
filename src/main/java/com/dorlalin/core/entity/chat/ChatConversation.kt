/*
 * Wraps a conversation's messages and computes its summary fields once, at construction: it is
 * priority if any message is, archived or read only if every message is, and it takes its subject
 * and campaign ids from the first message.
 */
package com.dorlalin.core.entity.chat

data class ChatConversation(
    val id: String,
    val messages: List<ChatMessage>,
    val title: String?
) {

    /**
     * The message list must not be empty, because first() and last() throw on an empty list when
     * the object is built.
     */
    val firstMessage: ChatMessage = messages.first()
    val lastMessage: ChatMessage = messages.last()

    val isPriority: Boolean = messages.any { it.isPriority }
    val createdAt: Long = firstMessage.createdAt
    /**
     * Takes the newest lastModified across the messages; for example, values of 100 and 250 give
     * 250.
     */
    val lastModified: Long = messages.maxByOrNull { it.lastModified }?.lastModified ?: messages.first().createdAt
    val isArchived: Boolean = messages.all { it.isArchived }
    val isRead: Boolean = messages.all { it.isRead }
    val subject: String? = firstMessage.subject
    val campaignId = firstMessage.customerIOCampaignId
    val campaignActionId = firstMessage.customerIOActionId
}
