/*
 * A partial view state carrying a conversation, its messages, an error text and a title, each
 * defaulting to null.
 */
package app.chat2

import app.pvs.PartialViewState
import com.dorlalin.core.entity.chat.ChatConversation
import com.dorlalin.core.entity.chat.ChatMessageData

data class ChatConversationPVS(
        val conversation:ChatConversation? = null,
        val chatMessages:List<ChatMessageData>? = null,
        val error:String? = null,
        val title:String? = null
) : PartialViewState()
