/*
 * Partial view state holding the result of posting a message, plus an optional conversation that
 * defaults to null.
 */
package app.chat2

import app.pvs.PartialViewState
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.chat.ChatConversation
import com.dorlalin.core.entity.chat.ChatMessage

data class PostResponsePVS(
        val result: Result<ChatMessage>,
        val conversation: ChatConversation? = null
) : PartialViewState()
