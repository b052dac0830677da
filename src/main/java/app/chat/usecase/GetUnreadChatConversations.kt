/*
 * Finds unread conversations by fetching only unread chat messages, passing them to the
 * conversations use case, and keeping the conversations that are not archived and whose isRead is
 * exactly false, so a null read flag is dropped.
 */
package app.chat.usecase

import app.interactor.UseCase
import com.dorlalin.core.entity.chat.ChatConversation
import com.dorlalin.core.entity.chat.ChatMessageQuery
import app.interactor.execute

class GetUnreadChatConversations(private val getChatMessagesUseCase: FetchChatMessagesUseCase, private val getChatConversationsUseCase: FeedbackConversationsUseCase): UseCase<List<ChatConversation>?, UseCase.None>() {
    override suspend fun run(input: UseCase.None): List<ChatConversation>? {
        (getChatMessagesUseCase.execute(
                ChatMessageQuery(
                    unReadOnly = true
                )
            )
                              ).messages?.let { chatMessages ->
                getChatConversationsUseCase.execute(chatMessages).filter { !it.isArchived && it.isRead == false }
        }?.let { return it }

        // Reached only when the fetch returns null messages; the caller then gets an empty list
        // instead of null.
        return listOf()

    }
}
