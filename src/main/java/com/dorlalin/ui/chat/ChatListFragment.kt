package com.dorlalin.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.cards2.safelyCollectFlowsInFragment
import app.chat.ChatListViewModel
import app.chat.dialog.ChatListDialogListener
import app.chat.dialog.ChatListFragmentArgs
import app.chat.dialog.ToChatDetails
import app.chat.dialog.ToDraftMessage
import app.chat.dialog.ViewInsetsUpdater
import app.chat.text.ChatMessageUtils
import app.chat.text.updateViewInsets
import app.chat2.ChatListViewState
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import app.resolve.RecyclerScreenBinding
import chat.ChatHeaderAdapter
import chat.ChatOverviewAdapter
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.chat.ChatConversation
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import presenter.ObjectPresenterAdapter

/**
 * The support chat list: a header with the new-message button above one row per conversation.
 * Opening a conversation, or a new one, goes to its details or to the draft screen.
 */
class ChatListFragment :
    BaseMVIFragment<ChatListViewModel, ChatListViewState>(),
    ChatHeaderAdapter.OnHeaderClickListener,
    ChatOverviewAdapter.OnConversationClickListener {

    private var binding: RecyclerScreenBinding? = null

    private val adapter = ObjectPresenterAdapter()

    /**
     * Both arguments have defaults, so a fragment opened without arguments lists the conversations.
     */
    private val args: ChatListFragmentArgs by NavArgsLazy(ChatListFragmentArgs::class) {
        arguments ?: Bundle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_chat_list, container, false) as CoordinatorLayout
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(root, R.id.app_bar_layout)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recycler_view)
        val loadingSpinner = ViewBindings.findChildViewById<ProgressBar>(root, R.id.loading_spinner)
        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(root, R.id.toolbar)
        if (appBarLayout == null || recyclerView == null || loadingSpinner == null || toolbar == null) {
            throw NullPointerException("Missing required view in fragment_chat_list")
        }
        binding = RecyclerScreenBinding(root, appBarLayout, recyclerView, loadingSpinner, recyclerView, toolbar, 1)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.toolbar.setNavigationOnClickListener { navigateBack() }

        val recyclerView = binding.listContainer as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.registerPresenter(ChatHeaderAdapter(this))
        adapter.registerPresenter(ChatOverviewAdapter(this))
        recyclerView.adapter = adapter
        recyclerView.updateViewInsets(ViewInsetsUpdater)

        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                viewModel.initState(ChatListViewModel.Args(args.conversationId, args.isNewlyCreatedChat))
                    .collect { handleState(it) }
            },
            {
                viewModel.eventFlow.collect { handleAction(it) }
            }
        )
    }

    private fun handleState(state: ChatListViewState) {
        showLoading(state.isLoading)
        // A failed load is shown once as a dialog whose button leaves the screen.
        state.error?.let {
            JumboDialogFragment.Builder(
                message = it,
                positiveButtonLabel = getString(R.string.dialog_okay_label),
                shouldRemoveCancelButton = true,
                isCancelable = false,
                listener = ChatListDialogListener(this),
            ).showFromFragment(this, null)
            return
        }
        // The header with the new-message button always comes first.
        adapter.submitList(listOf<Any>(ChatHeaderAdapter.HeaderItem()) + state.overviews.orEmpty())
    }

    private fun handleAction(action: ChatListViewModel.ConversationAction) {
        when (action) {
            is ChatListViewModel.ConversationAction.OpenExistingConversation ->
                navigate(ToChatDetails(action.conversationId))
            is ChatListViewModel.ConversationAction.OpenNewConversation ->
                navigate(ToDraftMessage(action.conversationId, null, true, null))
        }
    }

    /** The new-message button starts a conversation with a fresh id. */
    override fun onHeaderClicked() {
        navigate(ToDraftMessage(ChatMessageUtils.MessageParser.generateId(), null, true, null))
    }

    override fun onConversationClicked(conversation: ChatConversation) {
        navigate(ToChatDetails(conversation.id))
    }

    fun navigateBack() {
        popBackStackWithResultRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectChatList(this)
    }
}
