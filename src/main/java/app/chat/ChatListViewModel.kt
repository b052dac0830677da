/*
 * Holds the chat list screen state and a buffered channel of navigation actions. initState creates
 * the state once, marks it loading, and starts a collector that refetches on each AppEvent. Every
 * initState call then fetches again, and only the first call opens the conversation passed in
 * Args. Fetching runs RetrieveConversationsContinuation with this view model and a default
 * ChatMessageQuery. Extension functions such as loadChatConversation, loadOverviews and
 * openConversation use the public use cases, reduceState and eventChannel.
 */
package app.chat

import app.chat.usecase.ArchiveChatMessagesUseCase
import app.chat.usecase.ChatOverviewUseCase
import app.chat.usecase.ChatReadUseCase
import app.chat.usecase.FeedbackConversationsUseCase
import app.chat.usecase.FetchChatMessagesUseCase
import app.chat2.ChatListViewState
import app.chat2.LoadedMessagesPVS
import app.chat2.LoadingMessagesPvs
import app.chat2.OverviewsLoadedPVS
import app.pvs.PartialViewState
import app.event.AppEvent
import app.event.EventsObservable
import app.ui.base.BaseViewModel
import com.dorlalin.core.entity.chat.ChatMessageQuery
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class ChatListViewModel(
    val getChatMessagesUseCase: FetchChatMessagesUseCase,
    archiveChatMessagesUseCase: ArchiveChatMessagesUseCase,
    chatReadUseCase: ChatReadUseCase,
    val getChatConversationsUseCase: FeedbackConversationsUseCase,
    val getChatOverviewsUseCase: ChatOverviewUseCase
) : BaseViewModel<ChatListViewModel.Args, ChatListViewState>() {

    /**
     * Buffered, so sends from launched coroutines suspend only when the buffer is full. Because of
     * receiveAsFlow, each action reaches only one collector, even if several collect.
     */
    val eventChannel = Channel<ConversationAction>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    override fun createInitialState(params: Args?) = ChatListViewState()

    /**
     * Each call starts an independent coroutine, tied to viewModelScope. Overlapping runs are not
     * cancelled, so each can write the state.
     */
    private fun fetchMessages() {
        viewModelScope.launch {
            RetrieveConversationsContinuation(
                this@ChatListViewModel, ChatMessageQuery()
            ).invokeSuspend()
        }
    }

    /**
     * Every partial replaces the whole state: loading clears messages and overviews, and loaded
     * messages clear overviews. Any other kind throws IllegalStateException.
     */
    fun reduceState(partial: PartialViewState) {
        state.value =
            when (partial) {
                is LoadingMessagesPvs -> ChatListViewState(null, partial.isLoading)
                is LoadedMessagesPVS -> ChatListViewState(null, false, partial.error)
                is OverviewsLoadedPVS -> ChatListViewState(partial.overviews, false)
                else -> throw IllegalStateException()
            }
    }

    override fun initState(args: Args?): MutableStateFlow<ChatListViewState> {
        // Read before state is assigned, so the args check below still sees whether this is the
        // first call.
        val isStateInitialized = isStateInitialized()

        // Runs only on the first call, so repeated initState calls do not stack more AppEvent
        // collectors.
        if (!isStateInitialized) {
            state = MutableStateFlow(ChatListViewState())
            reduceState(LoadingMessagesPvs())
            EventsObservable.eventsFlow
                .filterIsInstance<AppEvent>()
                .onEach { fetchMessages() }
                .launchIn(viewModelScope)
        }

        // Runs on every call, including re-initialization, on top of the fetches that AppEvents
        // trigger.
        fetchMessages()

        args?.also {
            // Opens the conversation only on first initialization. A null or blank id is skipped,
            // so Args("  ", true) sends nothing.
            if (!isStateInitialized) {
                it.conversationId?.takeIf { id -> id.isNotBlank() }?.also { conversationID ->
                    openConversation(it.isNewlyCreatedChat, conversationID)
                }
            }
        }

        return state
    }

    data class Args(
        val conversationId: String?,
        val isNewlyCreatedChat: Boolean
    )
    sealed class ConversationAction {
        data class OpenExistingConversation(val conversationId: String) : ConversationAction()
        data class OpenNewConversation(val conversationId: String) : ConversationAction()
    }
}
