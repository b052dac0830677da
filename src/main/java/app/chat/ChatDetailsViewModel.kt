package app.chat

import androidx.lifecycle.viewModelScope
import app.chat.usecase.ArchiveChatMessagesUseCase
import app.chat.usecase.ArchiveChatParams
import app.chat.usecase.ChatReadParams
import app.chat.usecase.ChatReadUseCase
import app.chat.usecase.GetChatConversationUseCase
import app.chat2.ChatConversationPVS
import app.chat2.ChatDetailsViewState
import app.chat2.LoadingChatDetailsPvs
import app.deeplink.DeepLinkType
import app.di3.ServiceManager
import app.event.AppEvent
import app.event.EventsObservable
import app.interactor.execute
import app.pvs.PartialViewState
import app.service.ServiceController
import app.ui.base.BaseViewModel
import com.dorlalin.core.entity.chat.ChatConversation
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * One support conversation: its messages, read marking, and the events its deep links lead to.
 */
class ChatDetailsViewModel(
    val chatConversationUseCase: GetChatConversationUseCase,
    private val chatReadUseCase: ChatReadUseCase,
    val serviceManager: ServiceManager,
    val userDataManager: ServiceController,
    private val archiveChatMessagesUseCase: ArchiveChatMessagesUseCase
) : BaseViewModel<String, ChatDetailsViewState>() {

    lateinit var conversationId: String

    val eventChannel = Channel<ChatDetailsEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    override fun createInitialState(params: String?) = ChatDetailsViewState()

    /**
     * The first call shows loading and loads the conversation, reloaded on every AppEvent after;
     * later calls return the same state.
     */
    fun loadConversation(conversationId: String): MutableStateFlow<ChatDetailsViewState> {
        if (!isStateInitialized) {
            this.conversationId = conversationId
            initState(conversationId)
            reduceState(LoadingChatDetailsPvs())
            refreshConversation()
            // Every AppEvent (a message sent or pulled, a conversation read) reloads the conversation.
            EventsObservable.eventsFlow.filterIsInstance<AppEvent>()
                .onEach { refreshConversation() }
                .launchIn(viewModelScope)
        }
        return state
    }

    fun reduceState(partial: PartialViewState) {
        state.value =
            when (partial) {
                is LoadingChatDetailsPvs -> state.value.copy(isLoading = partial.isLoading)
                is ChatConversationPVS -> ChatDetailsViewState.of(
                    partial.conversation, partial.chatMessages, partial.error, false, partial.title
                )
                else -> throw IllegalStateException()
            }
    }

    fun markConversationRead(conversation: ChatConversation) {
        viewModelScope.launch { chatReadUseCase.execute(ChatReadParams(conversation)) }
    }

    /** The delete dialog's confirm: the conversation leaves the chat list and the screen closes. */
    fun deleteConversation() {
        viewModelScope.launch {
            archiveChatMessagesUseCase.execute(ArchiveChatParams(conversationId = conversationId))
            eventChannel.send(ChatDetailsEvent.NavigateBack)
        }
    }

    /**
     * A link the app does not know (null type) does nothing.
     */
    fun justSendLinkAnalytics(label: DeepLinkType?, app: ServiceApp?, type: ServiceType?) {
        label?.let { onDeepLinkClicked(it, type, app) }
    }

    sealed class ChatDetailsEvent {
        object ShowContacts : ChatDetailsEvent()
        data class NavigateToJalreNexScanScreen(val accountType: AccountType, val email: String) : ChatDetailsEvent()
        object ConversationDeleted : ChatDetailsEvent()
        object Dismiss : ChatDetailsEvent()
        object NavigateBack : ChatDetailsEvent()
        object ShowEmptyState : ChatDetailsEvent()
        data class ShowServiceLogin(val serviceType: ServiceType, val accountType: AccountType) : ChatDetailsEvent()
        data class ShowGalleTiaDialog(
            val serviceType: ServiceType,
            val serviceApp: ServiceApp?,
            val accountType: AccountType
        ) : ChatDetailsEvent()
    }
}
