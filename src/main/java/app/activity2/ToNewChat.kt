/*
 * Navigation action for R.id.toNewChat whose arguments Bundle carries the conversation id,
 * prefilled text, a new-chat flag and an optional tags array. toString and hashCode are written by
 * hand so that tags are printed and hashed by their contents.
 */
package app.activity2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R
import java.util.Arrays

data class ToNewChat(
    val conversationId: String?,
    val prefilledText: String?,
    val isNewlyCreatedChat: Boolean,
    val tags: Array<String>?
) : NavDirections {
    override val actionId: Int
        get() = R.id.toNewChat

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("conversationId", conversationId)
            bundle.putBoolean("isNewlyCreatedChat", isNewlyCreatedChat)
            bundle.putString("prefilledText", prefilledText)
            bundle.putStringArray("tags", tags)
            return bundle
        }

    // Fields are reported in bundle order, not constructor order.
    override fun toString(): String =
        "ToNewChat(conversationId=" + conversationId + ", isNewlyCreatedChat=" + isNewlyCreatedChat +
            ", prefilledText=" + prefilledText + ", tags=" + Arrays.toString(tags) + ")"

    /**
     * Folds the fields in bundle order with multiplier 31, counting null as 0 and the flag as 1 or
     * 0; all null with false gives 0, while only the flag true gives 1*31*31 = 961.
     */
    override fun hashCode(): Int {
        var result = conversationId?.hashCode() ?: 0
        result = result * 31 + (if (isNewlyCreatedChat) 1 else 0)
        result = result * 31 + (prefilledText?.hashCode() ?: 0)
        result = result * 31 + (if (tags != null) Arrays.hashCode(tags) else 0)
        return result
    }
}
