/*
 * Navigation direction to the new chat destination that packs its four arguments into a fresh
 * Bundle on each read. A null conversationId, prefilledText or tags is stored as a null value
 * under its key.
 */
package riskfactor

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R
import java.util.Arrays

data class ToNewChatAction(
    val conversationId: String?,
    val prefilledText: String?,
    val isNewlyCreatedChat: Boolean,
    val tags: Array<String>?,
) : NavDirections {
    override val actionId: Int = R.id.to_new_chat

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("conversationId", this.conversationId)
            result.putBoolean("isNewlyCreatedChat", this.isNewlyCreatedChat)
            result.putString("prefilledText", this.prefilledText)
            result.putStringArray("tags", this.tags)
            return result
        }

    /**
     * Arrays.hashCode hashes tags by content and gives 0 for null. Fields are mixed in a fixed
     * order; e.g. null id, flag true, null text and null tags: 0, then 0*31+1=1, then 31, then
     * 961.
     */
    override fun hashCode(): Int {
        var result = conversationId?.hashCode() ?: 0
        result = result * 31 + (if (isNewlyCreatedChat) 1 else 0)
        result = result * 31 + (prefilledText?.hashCode() ?: 0)
        result = result * 31 + (tags?.let { Arrays.hashCode(it) } ?: 0)
        return result
    }

    /**
     * Arrays.toString prints the tag contents, or "null" when tags is null.
     */
    override fun toString(): String =
        "ToNewChat(conversationId=$conversationId, isNewlyCreatedChat=$isNewlyCreatedChat, " +
                "prefilledText=$prefilledText, tags=${Arrays.toString(tags)})"
}
