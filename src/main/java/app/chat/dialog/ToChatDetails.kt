/*
 * Navigation action to the chat details screen. It passes the conversation id under the same key
 * that ChatDetailsFragmentArgs reads.
 */
package app.chat.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToChatDetails(
    val conversationId: String
) : NavDirections {
    override val actionId: Int = R.id.to_chat_details

    /**
     * A fresh Bundle is built on every access.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("conversationId", this.conversationId)
        return result
    }
}
