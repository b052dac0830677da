/*
 * Partial view state with loaded messages or an error, both nullable.
 */
package app.chat2

import app.pvs.PartialViewState
import com.dorlalin.core.entity.chat.ChatMessage

data class LoadedMessagesPVS(
        val messages:List<ChatMessage>?,
        val error:String?
) : PartialViewState()
