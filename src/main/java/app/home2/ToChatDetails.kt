/*
 * Navigation action to the chat details destination; its one argument is put in the Bundle under
 * conversationId.
 */
package app.home2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToChatDetails(
    val conversationId: String
) : NavDirections {

    override val actionId: Int = R.id.to_chat_details

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("conversationId", this@ToChatDetails.conversationId)
        }

}
