/*
 * Holds the draft-message screen state. initState checks the arguments, keeps them for the
 * continuation classes, creates the state flow and starts loading any saved draft on the IO
 * dispatcher. reduce turns each partial view state event into the next state. The DraftFiles
 * companion maps a draft id to a file in the cache directory, and both the save and the load steps
 * use it.
 */
package app.chat

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.chat.usecase.PostChatMessageUseCase
import app.chat2.DraftMessageArgs
import app.chat2.DraftMessageViewState
import app.chat2.PostResponsePVS
import app.chat2.PostingMessagePvs
import app.chat2.PreviousDraftPVS
import app.pvs.PartialViewState
import app.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

@SuppressLint("StaticFieldLeak")
class DraftMessageViewModel(
   val context: Context,
   val postChatMessageUseCase: PostChatMessageUseCase
): BaseViewModel<DraftMessageArgs, DraftMessageViewState>() {

    /**
     * Set only in initState; the draft continuations read it, so initState must have run before
     * they do.
     */
    lateinit var draftMessageArgs: DraftMessageArgs

    override fun createInitialState(args: DraftMessageArgs?): DraftMessageViewState = DraftMessageViewState()

    // Each event builds a fresh state that carries only that event's values
    fun reduce(event: PartialViewState) {
        // Example: a PostingMessagePvs with true clears any previous draft, post result and
        // conversation, leaving only the posting flag set.
        val state = when (event) {
            is PreviousDraftPVS -> state.value.copy(isPostingMessage = false, postMessageResult = null, previousSavedDraft = event.value, conversation = null)
            is PostingMessagePvs -> state.value.copy(isPostingMessage = event.isPostingMessage, postMessageResult = null, previousSavedDraft = null, conversation = null)
            is PostResponsePVS -> state.value.copy(isPostingMessage = false, postMessageResult = event.result, previousSavedDraft = null, conversation = event.conversation)
            else -> throw NoWhenBranchMatchedException()
        }
        this.state.value = state
    }

    override fun initState(args: DraftMessageArgs?): MutableStateFlow<DraftMessageViewState> {
        // Only the first call validates and sets up; later calls return the existing flow and
        // ignore their args.
        if (!isStateInitialized) {
            if (args == null) {
                throw IllegalArgumentException("DraftMessageArgs cannot be null")
            }
            if (args.conversationId.isNullOrBlank()) {
                throw IllegalArgumentException("DraftMessageArgs param conversationId cannot be null or blank")
            }
            draftMessageArgs = args

            state = MutableStateFlow(createInitialState(args))
            // The draft load starts after the state flow exists, because it reports its result
            // through reduce, which writes to state.
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    GetAutoSavedDraftContinuation(this@DraftMessageViewModel).invoke(this)
                }
            }


        }
        return state
    }


    companion object DraftFiles {
        /**
         * Files live under cacheDir/supportDrafts, which is created on demand. delete=true removes
         * an existing file but still returns its File so the caller can write a new one.
         */
        fun getDraftFile(context: Context, id:String?, delete: Boolean): File? {
            // A null or blank id means there is no draft file at all.
            if (id.isNullOrBlank()) return null
            val cache = context.cacheDir
            val dir = File(cache, "supportDrafts")
            dir.takeUnless { it.exists() }?.apply { mkdirs() }
            val file = File(dir, id)
            if (delete && file.exists()) {
                file.delete()
            }
            return file
        }
    }

}
