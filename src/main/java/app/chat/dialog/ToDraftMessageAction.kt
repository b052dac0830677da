/*
 * Navigation direction for action to_draft_message carrying the same four values, under the same
 * Bundle keys, that DraftMessageFragmentArgs.fromBundle reads; equals, hashCode and toString are
 * hand-written because tags is an array.
 */
package app.chat.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

public data class ToDraftMessageAction(
  public val conversationId: String?,
  public val prefilledText: String?,
  public val isNewlyCreatedChat: Boolean,
  public val tags: Array<String>?,
) : NavDirections {
  public override val actionId: Int = R.id.to_draft_message

  override fun toString(): String =
      "ToDraftMessage(conversationId=${conversationId}, isNewlyCreatedChat=${isNewlyCreatedChat}, prefilledText=${prefilledText}, tags=${tags.contentToString()})"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ToDraftMessageAction) return false
    if (conversationId != other.conversationId) return false
    if (isNewlyCreatedChat != other.isNewlyCreatedChat) return false
    if (prefilledText != other.prefilledText) return false
    // Arrays are compared by reference
    if (tags != other.tags) return false
    return true
  }

  /**
   * Builds a new Bundle on every read, with all four keys always present even when a value is
   * null.
   */
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("conversationId", this.conversationId)
      result.putBoolean("isNewlyCreatedChat", this.isNewlyCreatedChat)
      result.putString("prefilledText", this.prefilledText)
      result.putStringArray("tags", this.tags)
      return result
    }

  /**
   * Uses the same formula and field order as DraftMessageFragmentArgs.hashCode, so equal values in
   * both classes hash alike.
   */
  override fun hashCode(): Int {
    var result = conversationId?.hashCode() ?: 0
    result = 31 * result + if (isNewlyCreatedChat) 1 else 0
    result = 31 * result + (prefilledText?.hashCode() ?: 0)
    result = 31 * result + tags.contentHashCode()
    return result
  }
}
