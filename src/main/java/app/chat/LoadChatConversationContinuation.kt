/*
 * Turns messages into conversations, treating null as an empty list, then hands them to
 * loadOverviews, which launches its own coroutine.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.chat.ChatMessage
import app.interactor.execute
import kotlinx.coroutines.launch

fun ChatListViewModel.loadChatConversation(messages: List<ChatMessage>?) {
    viewModelScope.launch {
        val conversations = getChatConversationsUseCase.execute(messages ?: emptyList())
        loadOverviews(conversations)
    }
}
