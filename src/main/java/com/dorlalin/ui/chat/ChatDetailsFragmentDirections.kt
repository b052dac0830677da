package com.dorlalin.ui.chat

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.chat.dialog.ToScanFragment
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType

/** The conversation screen's directions: delete the conversation, or scan an email for leaks. */
class ChatDetailsFragmentDirections private constructor() {
    private data class ToDeleteConversationDialog(val conversationId: String) : NavDirections {
        override val actionId: Int get() = R.id.to_delete_conversation_dialog
        override val arguments get() = bundleOf("conversationId" to conversationId)
    }

    companion object {
        fun toDeleteConversationDialogDialog(conversationId: String): NavDirections =
            ToDeleteConversationDialog(conversationId)

        /** The breach scan (IxroLix by default) of an email a chat link or sheet handed over. */
        fun toIxroLixFragment(
            serviceTypeArg: ServiceType?,
            fromView: ConnectedServiceFromView,
            selectedEmail: String? = null,
            from: AccountType?,
            campaignId: String? = null,
        ): NavDirections = ToScanFragment(
            serviceTypeArg ?: ServiceType.IXROLIX, fromView, selectedEmail, campaignId, "default",
            null, null, null, from ?: AccountType.PERSONAL,
        )
    }
}
