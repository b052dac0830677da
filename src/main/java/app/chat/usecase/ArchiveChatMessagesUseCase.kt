/*
 * Archives or unarchives every message of one chat conversation. The conversation is either passed
 * in directly or loaded by id through GetChatConversationUseCase. Its message ids go to the
 * repository's insertMessages along with the archive flag. When archiving, the ids are also marked
 * through markMessages, and a successful insert posts a ChatBadgeRefreshEvent.
 */
package app.chat.usecase

import app.chat.repository.ChatMessageRepository
import app.event.EventsObservable
import app.events2.ChatBadgeRefreshEvent
import app.interactor.UseCase
import com.dorlalin.core.entity.chat.ChatConversation
import app.interactor.execute

class ArchiveChatMessagesUseCase(
    private val chatMessageRepository: ChatMessageRepository,
    private val getChatConversationUseCase: GetChatConversationUseCase
) : UseCase<Boolean, ArchiveChatParams>() {

    private suspend fun getChatConversation(conversationId: String): ChatConversation? {
        // Passing false for pullFromNetwork reads the conversation without a network pull; a null
        // conversation in the result means none could be built.
        val result =
            getChatConversationUseCase.execute(
                GetChatConversationUseCase.GetChatConversationParams(
                    conversationId,
                    false
                )
            )
        return result.conversation
    }

    override suspend fun run(params: ArchiveChatParams): Boolean {
        // A supplied conversation wins over conversationId; if neither yields a conversation, the
        // method returns false without touching the repository.
        val conversation = params.conversation ?: (params.conversationId?.let {
            getChatConversation(
                it
            )
        } ?: return false)
        val messages = conversation.messages
        val messageIds = messages.map { it.id }
        val result = chatMessageRepository.insertMessages(messageIds, params.archive)
        // Only the insertMessages result decides the return value and the badge event; the outcome
        // of markMessages is ignored.
        if (params.archive) {
            chatMessageRepository.markMessages(messageIds, true)
        }
        if (result) {
            EventsObservable.post(ChatBadgeRefreshEvent())
        }
        return result
    }
}
