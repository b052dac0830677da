/*
 * Navigation action to the support chat that always writes both keys. With the defaults,
 * ToSupportChat() stores conversationId as null and isNewlyCreatedChat as false.
 */
package app.dialog.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToSupportChat(
    val conversationId: String? = null,
    val isNewlyCreatedChat: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.to_support_chat

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("conversationId", this@ToSupportChat.conversationId)
            putBoolean("isNewlyCreatedChat", this@ToSupportChat.isNewlyCreatedChat)
        }
}
