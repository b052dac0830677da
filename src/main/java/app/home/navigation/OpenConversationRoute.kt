package app.home.navigation

import app.home2.ToNewChat
import app.nav.navigate
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Navigates to conversation id
 *
 * @property homeFragment Home instance.
 * @property conversationId Conversation Id.
 */
class OpenConversationRoute(
    private val homeFragment: HomeV4Fragment,
    private val conversationId: String,
) : () -> Unit {

    /**
     * Always true, matching OpenDraftChatMessage.
     */
    private val isNewlyCreatedChat: Boolean = true

    override fun invoke() {
        // Arguments are positional, so keep the order ToNewChat expects. The second and fourth are
        // always null.
        val directions = ToNewChat(
            conversationId,
            null,
            isNewlyCreatedChat,
            null,
        )
        homeFragment.navigate(directions)
    }
}
