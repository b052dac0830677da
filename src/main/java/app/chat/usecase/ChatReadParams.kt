/*
 * Parameters for ChatReadUseCase; markAsRead defaults to true and is handed to markMessages
 * unchanged.
 */
package app.chat.usecase

import com.dorlalin.core.entity.chat.ChatConversation

data class ChatReadParams(
    val conversation: ChatConversation,
    val markAsRead: Boolean = true
)
