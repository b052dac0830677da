package app.home.navigation

import app.home2.ToChatDetails
import app.nav.navigate
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Routes to the chat details of the given conversation.
 *
 * @property conversationId Conversation Id.
 * @property homeFragment instance of [HomeV4Fragment].
 */
class OpenChatRoute(
    private val homeFragment: HomeV4Fragment,
    private val conversationId: String
) : () -> Unit {


    override fun invoke() {
        val directions = ToChatDetails(conversationId)
        // Navigates without NavStackOptions, unlike the search, booster and protection category
        // routes.
        homeFragment.navigate(directions)
    }
}
