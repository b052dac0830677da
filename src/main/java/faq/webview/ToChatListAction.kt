package faq.webview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

/**
 * Navigation action to the chat list.
 */
data class ToChatListAction(
  /** The id of the conversation, if any */
  val conversationId: String? = null,
  /** true if the chat was newly created, false by default */
  val isNewlyCreatedChat: Boolean = false,
) : NavDirections {
  override val actionId: Int = R.id.to_chat_list
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The key is stored even when conversationId is null, so the receiver sees it present with a
      // null value.
      result.putString("conversationId", this.conversationId)
      result.putBoolean("isNewlyCreatedChat", this.isNewlyCreatedChat)
      return result
    }

  /**
   * Uses the action name rather than the class name.
   */
  override fun toString(): String =
    "ToChatList(conversationId=$conversationId, isNewlyCreatedChat=$isNewlyCreatedChat)"
}
