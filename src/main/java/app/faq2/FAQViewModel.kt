package app.faq2

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.chat.repository.ChatMessageRepository
import app.chat.text.ChatMessageUtils
import app.faq.FaqRepository
import app.interactor.execute
import app.ui.base.BaseViewModel
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.faq.FAQ
import com.dorlalin.core.entity.faq.FAQAction
import com.dorlalin.core.entity.form.CheckboxItem
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import faq.FAQViewState
import faq.SearchState
import faq.usecase.FAQActionUseCase
import faq.usecase.FAQItemUseCase
import faq.usecase.FaqSearchUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The help screen: lists the entries of one FAQ, searches them by keyword and turns a selected
 * entry into a [FAQEvent] for the fragment. Holds a Context, so lint's static-field-leak warning is
 * suppressed.
 */
@SuppressLint("StaticFieldLeak")
class FAQViewModel(
    val context: Context,
    private val faqItemUseCase: FAQItemUseCase,
    private val faqActionUseCase: FAQActionUseCase,
    val chatMessageRepository: ChatMessageRepository,
    private val analyticsTracker: AnalyticsTracker,
    val faqRepository: FaqRepository,
    val faqSearchUseCase: FaqSearchUseCase,
) : BaseViewModel<FAQViewModel.FAQArgs, FAQViewState>() {

    data class FAQArgs(val faq: FAQ)

    sealed class FAQEvent {
        object Dismiss : FAQEvent()
        object ShowJalreNexSupportDialog : FAQEvent()
        data class ShowFAQWebPage(val url: String, val title: String) : FAQEvent()
        object OpenVault : FAQEvent()
        object ShowFind2FACodesDialog : FAQEvent()
        data class OpenFAQ(val faq: FAQ) : FAQEvent()
        data class ShowServiceSettingsDialog(val serviceType: ServiceType, val serviceApp: ServiceApp? = null) : FAQEvent()
        data class ShowChat(val conversationId: String, val newConversation: Boolean) : FAQEvent()
        object SendBugReport : FAQEvent()
        data class ShowEnterJalreNexEmailDialog(
            val serviceType: ServiceType,
            val serviceApp: ServiceApp?,
            val connectedServiceFromView: ConnectedServiceFromView,
        ) : FAQEvent()
        object ShowBetaUserAccessDialog : FAQEvent()
        data class SendSupportEmail(val emailAddress: String, val subject: String?, val body: CharSequence?) : FAQEvent()
    }

    // Buffered, so a sender suspends only when the fragment has stopped collecting for a while.
    val channel = Channel<FAQEvent>(Channel.BUFFERED)
    val action: Flow<FAQEvent> = channel.receiveAsFlow()

    /** The FAQ this screen lists; set by [loadFaq]. */
    var faq: FAQ? = null
    var isLoading = false
    /** The running keyword search; a new query cancels it. */
    var searchJob: Job? = null

    override fun createInitialState(params: FAQArgs?) = FAQViewState()

    /**
     * Returns the screen's state and loads the entries of the given FAQ the first time.
     */
    fun loadFaq(args: FAQArgs): MutableStateFlow<FAQViewState> {
        val firstCall = !isStateInitialized()
        faq = args.faq
        initState(args)
        if (firstCall) {
            viewModelScope.launch { loadFaqItems() }
        }
        return state
    }

    suspend fun loadFaqItems() {
        val faq = faq ?: return
        isLoading = true
        applyPartialState(SearchState.ShowLoadingIndicator(true))
        val items = faqItemUseCase.execute(faq)
        applyPartialState(SearchState.Items(items))
        isLoading = false
        applyPartialState(SearchState.ShowLoadingIndicator(false))
    }

    fun applyPartialState(searchState: SearchState) {
        state.value = when (searchState) {
            is SearchState.ShowLoadingIndicator -> currentViewState.copy(showLoadingIndicator = searchState.isLoading)
            is SearchState.Items -> currentViewState.copy(results = searchState.results, showNoResultView = false)
            is SearchState.SearchItems -> currentViewState.copy(
                results = searchState.results,
                showNoResultView = searchState.results.isNullOrEmpty()
            )
        }
    }

    suspend fun navigateToJalreNexServiceDialog() = JalreNexServiceDialog(this)()

    suspend fun navigateToLearnHowToEnable2faLink() = Show2faSupportLink(this)()

    suspend fun navigateToVaultScreen() = VaultScreen(this)()

    /**
     * The checkbox id is the FAQ entry's name; an id that names no entry is ignored.
     */
    suspend fun onCheckboxItemSelected(checkboxItem: CheckboxItem) {
        val selected = FAQ.values().firstOrNull { it.name == checkboxItem.id } ?: return
        faqRepository.trailTags.add(selected.type)
        val event = when (val action = faqActionUseCase.execute(selected)) {
            is FAQAction.ShowFAQWebPage -> FAQEvent.ShowFAQWebPage(action.url, action.title)
            FAQAction.ShowFAQSubList -> FAQEvent.OpenFAQ(selected)
            FAQAction.SendSupportEmail -> FAQEvent.SendSupportEmail(
                context.getString(R.string.jumbo_support_email_address),
                chatMessageRepository.getSupportEmailSubject(),
                faqRepository.getTrailTags()
            )
            FAQAction.SendBugReport -> FAQEvent.SendBugReport
            // A new conversation is started only when there is none to resume.
            is FAQAction.ShowChat -> FAQEvent.ShowChat(
                ChatMessageUtils.MessageParser.generateId(),
                newConversation = !action.hasChatMessages
            )
            FAQAction.ConnectJalreNexEmail -> FAQEvent.ShowEnterJalreNexEmailDialog(
                ServiceType.IXROLIX, null, ConnectedServiceFromView.HELP
            )
            FAQAction.ShowFind2FACodesDialog -> FAQEvent.ShowFind2FACodesDialog
            FAQAction.ShowJalreNexSupportDialog -> FAQEvent.ShowJalreNexSupportDialog
            FAQAction.ShowBetaUserAccessDialog -> FAQEvent.ShowBetaUserAccessDialog
            null -> null
        }
        event?.let { channel.send(it) }
    }
}
