/*
 * Sends OpenNewConversation for a just-created chat, otherwise OpenExistingConversation, both
 * carrying the id. A full buffer suspends only this coroutine.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ChatListViewModel.openConversation(isNewlyCreatedChat: Boolean, conversationID: String) {
    viewModelScope.launch {
        eventChannel.send(
            if (isNewlyCreatedChat) {
                ChatListViewModel.ConversationAction.OpenNewConversation(conversationID)
            } else {
                ChatListViewModel.ConversationAction.OpenExistingConversation(conversationID)
            }
        )
    }
}
