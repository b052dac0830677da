/*
 * Rebuilds the chat list screen's optional arguments from a Bundle and falls back to the
 * constructor defaults for any absent key. For example, an empty bundle yields a null id and
 * false.
 */
package app.chat.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChatListFragmentArgs(
    val conversationId: String? = null,
    val isNewlyCreatedChat: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatListFragmentArgs {
            bundle.classLoader = ChatListFragmentArgs::class.java.classLoader
            val __conversationId : String?
            if (bundle.containsKey("conversationId")) {
                // A key that is present may still hold null, and that value is kept because the
                // field is nullable.
                __conversationId = bundle.getString("conversationId")
            } else {
                __conversationId = null
            }
            val __isNewlyCreatedChat : Boolean
            if (bundle.containsKey("isNewlyCreatedChat")) {
                __isNewlyCreatedChat = bundle.getBoolean("isNewlyCreatedChat")
            } else {
                __isNewlyCreatedChat = false
            }
            return ChatListFragmentArgs(__conversationId, __isNewlyCreatedChat)
        }
    }
}
