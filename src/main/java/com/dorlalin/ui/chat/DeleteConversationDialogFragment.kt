package com.dorlalin.ui.chat

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorlalin.R

/**
 * The conversation screen's delete action (to_delete_conversation_dialog): asks before the
 * conversation is deleted, and hands the confirm back to the screen as a fragment result.
 */
class DeleteConversationDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireActivity(), R.style.AppTheme_Dialog)
            .setTitle(R.string.chat_delete_conversation)
            .setMessage(R.string.chat_delete_conversation_message)
            .setNegativeButton(R.string.cancel_label, null)
            .setPositiveButton(R.string.chat_delete_conversation_confirm) { _, _ ->
                parentFragmentManager.setFragmentResult(
                    REQUEST_KEY,
                    bundleOf("conversationId" to requireArguments().getString("conversationId"))
                )
            }
            .create()

    companion object {
        const val REQUEST_KEY = "deleteConversation"
    }
}
