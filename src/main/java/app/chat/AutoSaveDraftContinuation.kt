/*
 * Saves the chat draft text to an encrypted file on the IO dispatcher, named by the conversation
 * id, or by a fixed name for a newly created chat. The previous draft file is removed before
 * writing.
 */
package app.chat

import com.dorlalin.core.crypto.Crypto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class AutoSaveDraftContinuation(
    private val viewModel: DraftMessageViewModel,
    private val text: CharSequence?
) {

    suspend fun invokeSuspend() {
        // A null text returns before the old file is deleted, so the stored draft stays as it was.
        val text = text ?: return
        withContext(Dispatchers.IO) {
            try {
                val draftArgs = viewModel.draftMessageArgs
                // Passing true deletes any existing draft file, so each save starts fresh. A null
                // or blank conversation id yields null, and nothing is written.
                val file: File? = DraftMessageViewModel.getDraftFile(viewModel.context, if (draftArgs.isNewlyCreatedChat) "new_chat_draft_msg" else draftArgs.conversationId, true)
                file?.let {
                    Crypto.writeSecureFile(it, viewModel.context) { fileOutputStream: FileOutputStream ->
                        if (!text.isBlank()) {
                            val draftMessage = text.toString()
                            fileOutputStream.write(draftMessage.toByteArray(Charsets.UTF_8))
                            fileOutputStream.flush()
                        }
                    }
                }
            } catch (e: IOException) {
                // the draft is simply not saved
            }
        } }
}
