/*
 * Reloads the current conversation by its conversationId, with the second parameter set to true.
 * The use case result goes straight to reduceState as the new partial state.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import app.chat.usecase.GetChatConversationUseCase
import app.interactor.execute
import kotlinx.coroutines.launch

fun ChatDetailsViewModel.refreshConversation() {
    viewModelScope.launch {
        reduceState(
            chatConversationUseCase.execute(
                GetChatConversationUseCase.GetChatConversationParams(
                    conversationId, true
                )
            )
        )
    }
}
