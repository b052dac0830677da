/*
 * Navigation action to the draft message screen. It bundles an id, a text, a flag and a tag array
 * under keys that match the property names.
 */
package app.chat.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R
import java.util.Arrays

data class ToDraftMessage(
    val conversationId: String?,
    val prefilledText: String?,
    val isNewlyCreatedChat: Boolean,
    val tags: Array<String>?
) : NavDirections {
    override val actionId: Int = R.id.to_draft_message

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("conversationId", this.conversationId)
        result.putBoolean("isNewlyCreatedChat", this.isNewlyCreatedChat)
        result.putString("prefilledText", this.prefilledText)
        // A null tags array is stored as a null entry and is not left out.
        result.putStringArray("tags", this.tags)
        return result
    }

    // Fields listed in argument order, not constructor order.
    override fun toString(): String =
        "ToDraftMessage(conversationId=" + conversationId + ", isNewlyCreatedChat=" + isNewlyCreatedChat +
                ", prefilledText=" + prefilledText + ", tags=" + Arrays.toString(tags) + ")"

    /**
     * Folds the fields in argument order with multiplier 31 and uses the array contents for tags.
     * For example, a null id, a true flag, null text and null tags give 0, then 1, then 31, then
     * 961.
     */
    override fun hashCode(): Int {
        var result = conversationId?.hashCode() ?: 0
        result = result * 31 + (if (isNewlyCreatedChat) 1 else 0)
        result = result * 31 + (prefilledText?.hashCode() ?: 0)
        result = result * 31 + (if (tags != null) Arrays.hashCode(tags) else 0)
        return result
    }
}
