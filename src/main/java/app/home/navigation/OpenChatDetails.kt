package app.home.navigation

import androidx.core.os.bundleOf
import app.cards2.showTabletDialog
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Opens the chat details as a tablet dialog.
 *
 * @property conversationId Conversation Id.
 * @property homeFragment instance of [HomeV4Fragment].
 */
class OpenChatDetails(
    private val homeFragment: HomeV4Fragment,
    private val conversationId: String
) : () -> Unit {

    override fun invoke() {
        val startDestination = TabletStartDestination.CHAT_DETAILS
        // conversationId is forwarded without checks. Unlike OpenDraftChatMessage, no
        // isNewlyCreatedChat flag is added here.
        val args = bundleOf("conversationId" to conversationId)
        homeFragment.showTabletDialog(startDestination, args)
    }

}
