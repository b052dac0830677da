/*
 * Fetches chat messages for a query through ChatListViewModel's use case and routes the result.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import app.chat2.LoadedMessagesPVS
import com.dorlalin.core.entity.chat.ChatMessageQuery
import kotlinx.coroutines.launch
import app.interactor.execute

class RetrieveConversationsContinuation(
    private val viewModel: ChatListViewModel,
    val query: ChatMessageQuery,
) {

    suspend fun invokeSuspend() {
        val msgs = viewModel.getChatMessagesUseCase.execute(query) as LoadedMessagesPVS
        // An error result goes only to reduceState, so conversations are loaded just when no error
        // is set.
        if (msgs.error != null) {
            viewModel.reduceState(msgs)
        } else
            viewModel.loadChatConversation(msgs.messages)
    }

}
