/*
 * State of the message draft screen: whether a post is running, its result, a previously saved
 * draft and the conversation.
 */
package app.chat2

import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.chat.ChatConversation
import com.dorlalin.core.entity.chat.ChatMessage

data class DraftMessageViewState(
        val isPostingMessage:Boolean = false,
        val postMessageResult:Result<ChatMessage>? = null,
        val previousSavedDraft:CharSequence? = null,
        val conversation:ChatConversation? = null
)
