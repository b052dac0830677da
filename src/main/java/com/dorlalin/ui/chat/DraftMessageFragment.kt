/*
 * Screen for composing one message to a chat conversation, posting it through
 * DraftMessageViewModel, and on exit offering to save or discard a non-blank draft. onCreateView
 * builds the view binding by hand, and onViewCreated wires the toolbar, the insets and the text
 * listener, then collects view-model state into DraftStateCollector. The collector drives the
 * sending UI, mirrors posting into `sending`, and on a successful post clears the draft and leaves
 * through exitDraft. An auto-save coroutine runs only between onResume and onPause, and exitDraft
 * cancels it before any save-or-discard choice.
 */
package com.dorlalin.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavOptions
import androidx.viewbinding.ViewBindings
import app.analytics2.AnalyticsTracker
import app.resolve.RecyclerScreenBinding
import app.archive4.ClickHandler
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.chat.ChatMessage
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import app.chat.PostMessageContinuation
import app.chat.usecase.PostMessageParams
import app.chat2.PostingMessagePvs
import app.chat.dialog.AutoSaveDraftJob
import app.chat.dialog.DismissDialogListener
import app.chat.dialog.DraftMessageFragmentArgs
import app.chat.dialog.DraftTextChangedAction
import app.cards2.safelyCollectFlowsInFragment
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.nav.navigateToSupportChat
import app.nav.popBackStackWithResultRoot
import app.chat.AutoSaveDraftContinuation
import app.chat.DraftMessageViewModel
import app.chat.text.ViewTaskRunnable
import app.chat.text.bindTextChanges
import app.chat.text.hideKeyboard
import app.chat.text.setMenuItemTextColor
import app.chat.text.updateViewInsets
import app.chat2.DraftMessageArgs
import app.chat2.DraftMessageViewState

class DraftMessageFragment :
    BaseMVIFragment<DraftMessageViewModel, DraftMessageViewState>(R.layout.fragment_draft_message) {

    companion object {
        @JvmField
        val REQUEST_CODE = 0
    }

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    /**
     * Reads navigation arguments from the fragment's arguments bundle on first access and caches
     * them; throws IllegalStateException if the fragment has no arguments.
     */
    val navArgsDelegate: NavArgsLazy<DraftMessageFragmentArgs> =
        NavArgsLazy(DraftMessageFragmentArgs::class) {
            arguments ?: throw IllegalStateException("Fragment $this has null arguments")
        }
    val args: DraftMessageFragmentArgs
        get() = navArgsDelegate.value

    /**
     * Copied from isPostingMessage on every emitted state; while true, exitDraft returns at once,
     * so back presses do nothing during a post.
     */
    var sending = false
    /**
     * Text read for posting and for saving; set to null after a successful post, so the following
     * exitDraft call skips the save dialog.
     */
    var draftText: CharSequence? = null
    /**
     * Non-null only between onCreateView and onDestroyView; readers use !! and throw outside that
     * window.
     */
    var binding: RecyclerScreenBinding? = null
    /**
     * Holds the AutoSaveDraftJob coroutine launched in onResume; cleared in onPause and exitDraft
     * so no auto-save runs once the user leaves.
     */
    var sendJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_draft_message, container, false)
        // id of the view looked up last, reported when it is missing
        var missingId = R.id.app_bar_layout
        // Each lookup runs only if the previous view was found; the first null falls through to
        // the throw below.
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(root, R.id.app_bar_layout)
        if (appBarLayout != null) {
            missingId = R.id.edit_text_scroll_view
            val scrollView = ViewBindings.findChildViewById<ScrollView>(root, R.id.edit_text_scroll_view)
            if (scrollView != null) {
                missingId = R.id.loading_spinner
                val loadingSpinner = ViewBindings.findChildViewById<ProgressBar>(root, R.id.loading_spinner)
                if (loadingSpinner != null) {
                    missingId = R.id.message_edit_text_view
                    val messageEditText =
                        ViewBindings.findChildViewById<TextInputEditText>(root, R.id.message_edit_text_view)
                    if (messageEditText != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(root, R.id.toolbar)
                        if (toolbar != null) {
                            // Assumes the layout root is a ConstraintLayout; any other root type
                            // throws ClassCastException.
                            val mainLayout = root as ConstraintLayout
                            // Elsewhere the edit text is reached as binding.emptyView and the
                            // scroll view as binding.listContainer, each cast back to its type.
                            binding = RecyclerScreenBinding(
                                mainLayout,
                                appBarLayout,
                                scrollView,
                                loadingSpinner,
                                messageEditText,
                                toolbar,
                                2
                            )
                            return mainLayout
                        }
                    }
                }
            }
        }
        // Turns the id into a "package:type/entry" resource name so the exception names the absent
        // view.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so at most one auto-save job exists, and only while the fragment
        // is resumed.
        sendJob?.cancel(null)
        sendJob = null
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts a new job in the fragment's lifecycle scope.
        sendJob = lifecycleScope.launch(block = AutoSaveDraftJob(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set by onCreateView just before this call, so the assertion holds here.
        val binding = this.binding!!
        binding.toolbar.setTitle(R.string.new_message_label)
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this, 4))
        binding.toolbar.setOnMenuItemClickListener(::onMenuItemClicked)
        // Send starts disabled; the collector re-enables it once a non-posting state arrives and
        // draftText is non-empty.
        setSendEnabled(false)

        (binding.listContainer as ScrollView).updateViewInsets {
            landscape(LandscapeInsetsConfigAlt)
            portrait(PortraitInsetsConfigAlt)
        }
        (binding.emptyView as TextInputEditText).bindTextChanges(DraftTextChangedAction(this))

        // Prefilled text is applied only for a newly created chat; existing conversations get
        // their saved draft through previousSavedDraft in the collector.
        if (args.isNewlyCreatedChat && args.prefilledText != null) {
            (binding.emptyView as TextInputEditText).setText(args.prefilledText)
        }
        (binding.emptyView as TextInputEditText).requestFocus()
        (binding.emptyView as TextInputEditText).run {
            // ViewTaskRunnable is posted only when focus is granted, so it runs on a later turn of
            // the UI thread.
            if (requestFocus()) post(ViewTaskRunnable(this, 0))
        }

        // Collection is tied to the STARTED state; the navigation arguments are copied into
        // DraftMessageArgs for initState, and every emitted state goes to DraftStateCollector.
        safelyCollectFlowsInFragment(Lifecycle.State.STARTED, {
            val newArgs = args
            val chatId = newArgs.conversationId
            val newChat = newArgs.isNewlyCreatedChat
            val tags = newArgs.tags
            val prefillText = newArgs.prefilledText
            viewModel.initState(DraftMessageArgs(conversationId = chatId, prefilledText = prefillText, isNewlyCreatedChat = newChat, tags = tags))
                .collect(DraftStateCollector(this@DraftMessageFragment))
        })
    }

    override fun setupInjection() {
        // Fills analyticsManager, which the collector uses after a successful post.
        App.AppHelpers.getInjector().injectDraftMessage(this)
    }

    /**
     * The send item posts the typed text to the conversation. A disabled send item is not
     * consumed, but an enabled one returns true even when there is no text and nothing is posted.
     */
    private fun onMenuItemClicked(item: MenuItem): Boolean {
        if (item.itemId != R.id.send_item || !item.isEnabled) return false
        draftText?.toString()?.let { text ->
            val viewModel = viewModel
            // The state change is reduced before the post is launched.
            viewModel.reduce(PostingMessagePvs(0))
            val draftArgs = viewModel.draftMessageArgs
            // conversationId must be non-null here, since the cast to String throws otherwise.
            val params = PostMessageParams(text, draftArgs.conversationId as String, draftArgs.tags)
            // Launched in viewModelScope, so the post is not cancelled with the fragment's
            // lifecycle; its outcome returns as postMessageResult in the state.
            viewModel.viewModelScope.launch { PostMessageContinuation(viewModel, params).invokeSuspend() }
        }
        return true
    }

    /**
     * Tries first to pop back with the bundle as a result; if that returns false, it opens the
     * support chat and pops this draft destination inclusively, so back does not return here.
     */
    fun navigateAway(bundle: Bundle?) {
        try {
            if (!popBackStackWithResultRoot(bundle)) {
                navigateToSupportChat(
                    NavOptions.Builder()
                        .setPopUpTo(R.id.fragment_draft_message, true, false)
                        .setEnterAnim(R.anim.slide_in_left)
                        .setExitAnim(R.anim.slide_out_right)
                        .setPopEnterAnim(R.anim.slide_in_left)
                        .setPopExitAnim(R.anim.slide_out_right)
                        .build()
                )
            }
        } catch (e: IllegalStateException) {
            // Any IllegalStateException thrown during navigation ends the whole activity instead.
            activity?.finish()
        }
    }

    fun exitDraft(navBundle: Bundle?) {
        if (sending) return
        // Keyboard is hidden before the dialog appears or navigation happens.
        activity?.hideKeyboard()
        // Auto-save is stopped before the choice, so it cannot write after the user discards or
        // saves.
        sendJob?.cancel(null)
        sendJob = null
        val draftMessage = draftText
        // A null, empty or whitespace-only draft such as "  " skips the dialog and takes the else
        // branch.
        if (draftMessage != null && !draftMessage.isBlank()) {
            val dialogListener = object : JumboDialogFragment.Listener {
                override fun onNegativeClick(dialog: JumboDialogFragment) {
                    try {
                        val context = viewModel.context
                        val draftArgs = viewModel.draftMessageArgs
                        // The draft key is "new_chat_draft_msg" for a new chat, otherwise the
                        // conversation id; an IOException is swallowed so leaving still happens.
                        DraftMessageViewModel.getDraftFile(
                            context,
                            if (draftArgs.isNewlyCreatedChat) "new_chat_draft_msg" else draftArgs.conversationId,
                            true
                        )
                    } catch (e: IOException) {
                    }
                    dialog.dismiss()
                    navigateAway(navBundle)
                }

                override fun onPositiveClick(dialog: JumboDialogFragment) {
                    val viewModel = viewModel
                    val text = draftText
                    // Saving runs in viewModelScope, so it can finish after this screen is gone.
                    viewModel.viewModelScope.launch { AutoSaveDraftContinuation(viewModel, text).invokeSuspend() }
                    dialog.dismiss()
                    navigateAway(navBundle)
                }
            }
            // Not cancelable, so the user must pick Discard or Save before leaving.
            JumboDialogFragment.Builder(
                title = null,
                message = getString(R.string.save_draft_message),
                negativeButtonLabel = getString(R.string.discard_label),
                positiveButtonLabel = getString(R.string.save_label),
                isCancelable = false,
                shouldRemoveCancelButton = false,
                listener = dialogListener,
                showEditText = false
            )
                .showFromFragment(this, null)
        } else {
            try {
                val context = viewModel.context
                val draftArgs = viewModel.draftMessageArgs
                // Same draft-file call as the Discard button, made without asking when there is
                // nothing worth saving.
                DraftMessageViewModel.getDraftFile(
                    context,
                    if (draftArgs.isNewlyCreatedChat) "new_chat_draft_msg" else draftArgs.conversationId,
                    true
                )
            } catch (e: IOException) {
            }
            navigateAway(navBundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses go through exitDraft with no result bundle instead of popping directly; the
        // callback follows this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            exitDraft(null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views past the view's lifetime.
        binding = null
    }

    /**
     * Null when the toolbar menu has no send item; requires a live binding.
     */
    val sendMenuItem: MenuItem?
        get() = binding!!.toolbar.menu.findItem(R.id.send_item)

    fun setSendEnabled(enabled: Boolean) {
        // Returns early when the item is missing or already in the requested state, so the text
        // color changes only on a real change.
        val menuItem = sendMenuItem ?: return
        if (menuItem.isEnabled == enabled) return
        val textColor = requireContext().getColor(if (enabled) R.color.action_text else R.color.disabled_text)
        menuItem.isEnabled = enabled
        menuItem.setMenuItemTextColor(textColor)
    }

    /**
     * Applies each view-model state to the screen and handles the outcome of a post.
     */
    class DraftStateCollector(
        private val fragment: DraftMessageFragment
    ) : FlowCollector<DraftMessageViewState> {

        override suspend fun emit(value: DraftMessageViewState) {
            fragment.sending = value.isPostingMessage
            val binding = fragment.binding!!
            // Spinner and edit text follow the posting flag, so the text cannot be edited
            // mid-post.
            binding.loadingBar.visibility = if (value.isPostingMessage) View.VISIBLE else View.GONE
            (binding.emptyView as TextInputEditText).isEnabled = !value.isPostingMessage

            val previousDraft = value.previousSavedDraft
            // A saved draft is written into the edit text whenever the state carries one.
            if (previousDraft != null) {
                (binding.emptyView as TextInputEditText).setText(previousDraft)
            }

            if (value.isPostingMessage) {
                fragment.sendMenuItem?.title = fragment.getString(R.string.sending_label)
                fragment.setSendEnabled(false)
                // While posting, the title reads "sending", send is disabled and the navigation
                // icon is greyed.
                binding.toolbar.setNavigationIconTint(fragment.resources.getColor(R.color.disabled_text, fragment.context?.theme))
            } else {
                fragment.sendMenuItem?.title = fragment.getString(R.string.send_label)
                // Enabled only for at least one character: draftText null or "" gives 0 and stays
                // disabled, while "a" gives 1 and enables it.
                fragment.setSendEnabled((fragment.draftText?.length ?: 0) > 0)
                binding.toolbar.setNavigationIconTint(fragment.resources.getColor(R.color.action_text, fragment.context?.theme))
            }

            val postMessageResult = value.postMessageResult
            // On success: a toast, the draft is cleared, details are tracked when the conversation
            // is known, and the screen exits.
            if (postMessageResult is Result.Success) {
                val message = postMessageResult.value as ChatMessage
                postMessageResult.code
                Toast.makeText(fragment.requireContext(), R.string.message_sent_confirmation, Toast.LENGTH_LONG).show()
                fragment.draftText = null

                val conversation = value.conversation
                if (conversation != null) {
                    fragment.analyticsManager.trackDetails(
                        conversation.id,
                        conversation.subject,
                        conversation.campaignId,
                        conversation.campaignActionId
                    )
                }

                val convoId = message.conversationId
                // A message without a conversation id exits with a null bundle; otherwise the id
                // goes under "chatConversationId" as the result.
                val navBundle = if (convoId == null) null else Bundle().apply {
                    putString("chatConversationId", convoId)
                }
                fragment.exitDraft(navBundle)
            }

            if (postMessageResult is Result.Failure) {
                postMessageResult.code
                // The result's own message is preferred, then the throwable's message; the dialog
                // offers only an OK button.
                val message = postMessageResult.message ?: postMessageResult.throwable?.message
                // message used in dialog below
                postMessageResult.throwable
                JumboDialogFragment.Builder(
                    title = null,
                    message = message,
                    negativeButtonLabel = null,
                    positiveButtonLabel = fragment.getString(R.string.dialog_okay_label),
                    isCancelable = true,
                    shouldRemoveCancelButton = false,
                    listener = DismissDialogListener(),
                    showEditText = false
                )
                    .showFromFragment(fragment, null)
            }
        }
    }
}
