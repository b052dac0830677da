/*
 * Loads the saved draft for the current conversation, decrypting it through Crypto. Non-blank text
 * goes to the view model on the main dispatcher as a PreviousDraftPVS. It reads the same file the
 * auto-save writes.
 */
package app.chat

import app.chat2.PreviousDraftPVS
import com.dorlalin.core.crypto.Crypto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

class GetAutoSavedDraftContinuation(
    private val viewModel: DraftMessageViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val draftArgs = viewModel.draftMessageArgs
            // Passing false keeps the file intact. The fixed name for a newly created chat matches
            // the name used when saving.
            val file: File = DraftMessageViewModel.getDraftFile(viewModel.context, if (draftArgs.isNewlyCreatedChat) "new_chat_draft_msg" else draftArgs.conversationId, false) ?: return
            Crypto.openSecureFileInput(file, viewModel.context).use { inputStream ->
                val draftMessage = ByteArrayOutputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                    outputStream.toString(Charsets.UTF_8.name())
                }
                // Skips the update if the loading coroutine was cancelled while the file was read.
                if (!draftMessage.isNullOrBlank() && scope.isActive) {
                    withContext(Dispatchers.Main) {
                        viewModel.reduce(PreviousDraftPVS(draftMessage))
                    }
                }
            }
        } catch (e: IOException) {
            // a missing or unreadable draft is ignored
        }
    }


}
