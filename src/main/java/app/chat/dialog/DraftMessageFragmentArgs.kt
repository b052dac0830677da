/*
 * Holds the four navigation arguments of DraftMessageFragment and converts them to and from a
 * Bundle under the same keys. Equality, hashing and toString are written by hand because tags is
 * an array, and toString and hashCode read the array's contents.
 */
package app.chat.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

public data class DraftMessageFragmentArgs(
  public val conversationId: String?,
  public val prefilledText: String?,
  public val isNewlyCreatedChat: Boolean,
  public val tags: Array<String>?,
) : NavArgs {
  /**
   * Leaves prefilledText and tags null; unlike fromBundle, it gives no default for
   * isNewlyCreatedChat.
   */
  public constructor(conversationId: String?, isNewlyCreatedChat: Boolean) :
      this(conversationId, null, isNewlyCreatedChat, null)

  override fun toString(): String =
      "DraftMessageFragmentArgs(conversationId=${conversationId}, isNewlyCreatedChat=${isNewlyCreatedChat}, prefilledText=${prefilledText}, tags=${tags.contentToString()})"

  /**
   * Mixes the fields in a different order from the constructor, and a null string or null tags
   * array adds 0. Example: with every value null and isNewlyCreatedChat true, the result goes 0,
   * then 1, then 31, then 961.
   */
  override fun hashCode(): Int {
    var result = conversationId?.hashCode() ?: 0
    result = 31 * result + if (isNewlyCreatedChat) 1 else 0
    result = 31 * result + (prefilledText?.hashCode() ?: 0)
    result = 31 * result + tags.contentHashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DraftMessageFragmentArgs) return false
    if (conversationId != other.conversationId) return false
    if (isNewlyCreatedChat != other.isNewlyCreatedChat) return false
    if (prefilledText != other.prefilledText) return false
    // Arrays are compared by reference
    if (tags != other.tags) return false
    return true
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DraftMessageFragmentArgs {
      bundle.classLoader = DraftMessageFragmentArgs::class.java.classLoader
      val __conversationId : String?
      if (bundle.containsKey("conversationId")) {
        __conversationId = bundle.getString("conversationId")
      } else {
        throw IllegalArgumentException("Required argument \"conversationId\" is missing and does not have an android:defaultValue")
      }
      val __isNewlyCreatedChat : Boolean
      if (bundle.containsKey("isNewlyCreatedChat")) {
        __isNewlyCreatedChat = bundle.getBoolean("isNewlyCreatedChat")
      } else {
        // An absent flag reads as true, though toBundle always writes it.
        __isNewlyCreatedChat = true
      }
      val __prefilledText : String?
      if (bundle.containsKey("prefilledText")) {
        __prefilledText = bundle.getString("prefilledText")
      } else {
        __prefilledText = null
      }
      val __tags : Array<String>?
      if (bundle.containsKey("tags")) {
        __tags = bundle.getStringArray("tags")
      } else {
        __tags = null
      }
      return DraftMessageFragmentArgs(__conversationId, __prefilledText, __isNewlyCreatedChat, __tags)
    }
  }

  /**
   * Writes every key, null values included, so fromBundle finds conversationId present in any
   * bundle made here.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("conversationId", this.conversationId)
    result.putBoolean("isNewlyCreatedChat", this.isNewlyCreatedChat)
    result.putString("prefilledText", this.prefilledText)
    result.putStringArray("tags", this.tags)
    return result
  }
}
