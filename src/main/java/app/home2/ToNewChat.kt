/*
 * Describes a navigation action to R.id.to_new_chat that carries a conversation id, prefilled
 * text, a tag array and a newly-created flag, and builds a new Bundle on every read of arguments.
 */
package app.home2

import android.os.Bundle
import com.dorlalin.R
import java.util.Arrays

data class ToNewChat(
    val conversationId: String?,
    val prefilledText: String?,
    val isNewlyCreatedChat: Boolean,
    val tags: Array<String>?
) : androidx.navigation.NavDirections {
  override val actionId: Int get() = R.id.to_new_chat

  override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("conversationId", this.conversationId)
    result.putBoolean("isNewlyCreatedChat", this.isNewlyCreatedChat)
    result.putString("prefilledText", this.prefilledText)
    // Null fields are stored as null entries, so the receiver finds each key present even when its
    // value is null.
    result.putStringArray("tags", this.tags)
    return result
  }

  /**
   * Arrays.toString prints the tag contents, such as [a, b], rather than the array's identity.
   */
  override fun toString(): String =
      "ToNewChat(conversationId=$conversationId, isNewlyCreatedChat=$isNewlyCreatedChat, " +
          "prefilledText=$prefilledText, tags=${Arrays.toString(tags)})"

  /**
   * Folds the fields with factor 31 and hashes tags by content. For example, all nulls with the
   * flag true gives 1, then 31, then 961.
   */
  override fun hashCode(): Int {
    var result = conversationId?.hashCode() ?: 0
    result = result * 31 + (if (isNewlyCreatedChat) 1 else 0)
    result = result * 31 + (prefilledText?.hashCode() ?: 0)
    result = result * 31 + (if (tags != null) Arrays.hashCode(tags) else 0)
    return result
  }
}
