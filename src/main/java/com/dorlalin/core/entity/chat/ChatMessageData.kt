/*
 * Pairs a message with its content blocks and a creation date held as text.
 */
package com.dorlalin.core.entity.chat

data class ChatMessageData(
    val message: ChatMessage,
    val blocks: List<MessageBlock>,
    val dateCreated: String
)
