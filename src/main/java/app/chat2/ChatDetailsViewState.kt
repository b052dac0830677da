/*
 * Immutable state for the chat details screen: conversation, messages, error, a loading flag and a
 * title, defaulting to null or false.
 */
package app.chat2

import com.dorlalin.core.entity.chat.ChatConversation
import com.dorlalin.core.entity.chat.ChatMessageData

data class ChatDetailsViewState(
        val conversation:ChatConversation? = null,
        val chatMessages:List<ChatMessageData>? = null,
        val error:String? = null,
        val isLoading:Boolean = false,
        val title:String? = null
) {
    companion object {
        /**
         * Builds the state positionally with no defaults, so every caller must pass all five
         * values explicitly.
         */
        fun of(
                conversation:ChatConversation?,
                chatMessages:List<ChatMessageData>?,
                error:String?,
                isLoading:Boolean,
                title:String?
        ) = ChatDetailsViewState(
                conversation,
                chatMessages,
                error,
                isLoading,
                title
        )
    }
}
