/*
 * Parameters for ArchiveChatMessagesUseCase; archive defaults to true, and conversation takes
 * precedence over conversationId.
 */
package app.chat.usecase

import com.dorlalin.core.entity.chat.ChatConversation

data class ArchiveChatParams(
    val conversation: ChatConversation? = null,
    val conversationId: String? = null,
    val archive: Boolean = true
)
