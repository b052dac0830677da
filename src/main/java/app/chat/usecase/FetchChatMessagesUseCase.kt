/*
 * Loads all chat messages from the repository and wraps the outcome in LoadedMessagesPVS: the
 * message list on success, or an error text on failure. The query passed to run plays no part in
 * the fetch.
 */
package app.chat.usecase

import app.chat.repository.ChatMessageRepository
import app.chat2.LoadedMessagesPVS
import app.interactor.UseCase
import com.dorlalin.core.entity.chat.ChatMessageQuery

class FetchChatMessagesUseCase(
    private val chatMessageRepository: ChatMessageRepository
) : UseCase<LoadedMessagesPVS, ChatMessageQuery>() {

    override suspend fun run(params: ChatMessageQuery): LoadedMessagesPVS {
        return fetchChatMessages()
    }

    /**
     * On failure the explicit message is preferred and the throwable's message is the fallback;
     * error is null if both are absent.
     */
    private suspend fun fetchChatMessages() =
        when (val result = chatMessageRepository.getMessages()) {
            is com.dorlalin.core.entity.Result.Success ->
                LoadedMessagesPVS(messages = result.value, error = null)
            is com.dorlalin.core.entity.Result.Failure ->
                LoadedMessagesPVS(messages = null, error = result.message ?: result.throwable?.message)
        }
}
