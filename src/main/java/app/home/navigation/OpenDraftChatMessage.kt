package app.home.navigation

import androidx.core.os.bundleOf
import app.cards2.showTabletDialog
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Opens the draft chat message screen as a tablet dialog.
 *
 * @property homeFragment instance of [HomeV4Fragment].
 * @property conversationId conversation Id.
 * @property isNewlyCreatedChat flag that identifies if the message to be draft in a chat is the firstly created.
 */
class OpenDraftChatMessage(
    private val homeFragment: HomeV4Fragment,
    private val conversationId: String,
) : () -> Unit {

    /**
     * Always true, so every call marks the chat as newly created, whatever conversationId refers
     * to.
     */
    private val isNewlyCreatedChat: Boolean = true

    override fun invoke() {
        val startDestination = TabletStartDestination.DRAFT_CHAT_MESSAGE

        // Uses the same conversationId key as OpenChatDetails, plus the flag. No tag is passed.
        val args = bundleOf(
            "conversationId" to conversationId,
            "isNewlyCreatedChat" to isNewlyCreatedChat
        )
        homeFragment.showTabletDialog(startDestination, args)
    }
}
