/*
 * Marks every message of a given conversation with the markAsRead flag through markMessages. It
 * posts a ChatBadgeRefreshEvent only when the repository reports success, and returns that success
 * value.
 */
package app.chat.usecase

import app.chat.repository.ChatMessageRepository
import app.event.EventsObservable
import app.events2.ChatBadgeRefreshEvent
import app.interactor.UseCase

class ChatReadUseCase(private val chatMessageRepository: ChatMessageRepository) :
    UseCase<Boolean,
            ChatReadParams>() {

    override suspend fun run(params: ChatReadParams): Boolean {
        val messageIds = params.conversation.messages.map { it.id }
        // A conversation with no messages still reaches the repository, with an empty id list.
        val result = chatMessageRepository.markMessages(messageIds, params.markAsRead)
        if (result) {
            EventsObservable.post(ChatBadgeRefreshEvent())
        }
        return result
    }
}
