package app.onboarding3

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.chat.text.IntentHelper
import app.interactor.execute
import app.model.ConnectionType
import app.model.ContactDataLeakItem
import app.model.ContactsDataLeaksListModel
import app.model.ContactsDataLeaksListViewState
import app.riskstate.RiskState
import app.service.ServiceController
import app.tornerel.ContactDataLeaksRepository
import app.tornerel.ContactDataLeaksUseCase
import app.tornerel.GetContactLeakSearchResultUseCase
import app.ui.base.BaseViewModel
import app.usecase.ContactDataLeakInviteUseCase
import circle.repo.CircleRepository
import com.dorlalin.R
import com.dorlalin.core.entity.breach.ContactDataLeak
import com.dorlalin.core.entity.subscription.ReferralInviteType
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The contacts found in data leaks, grouped by connection, with search and invites. The flow in
 * [Args] decides between the family circle, My Team and the plain contact-leaks invites.
 */
@SuppressLint("StaticFieldLeak")
class ContactsDataLeaksListViewModel(
    internal val context: Context,
    internal val analyticsManager: AnalyticsTracker,
    private val contactDataLeaksUseCase: ContactDataLeaksUseCase,
    private val getReferralInviteUrlUseCase: ContactDataLeakInviteUseCase,
    internal val contactDataLeaksRepository: ContactDataLeaksRepository,
    internal val getContactLeakSearchResultUseCase: GetContactLeakSearchResultUseCase,
    internal val contentAccessManager: AlertsPolicy,
    private val riskState: RiskState,
    internal val circleRepo: CircleRepository,
    internal val userDataManager: ServiceController,
) : BaseViewModel<ContactsDataLeaksListViewModel.Args, ContactsDataLeaksListViewState>() {

    internal var args: Args? = null

    internal val eventChannel = Channel<ViewEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    /** Every contact seen so far, keyed by leak id. */
    internal val contactDataLeaksCache = LinkedHashMap<Long, ContactDataLeakItem>()

    /** The running search, cancelled when a newer query arrives. */
    internal var referralJob: Job? = null
    /** True while a search result is shown, so scan updates don't replace it. */
    internal var collecting = false
    /** True until the contacts scan reports completion. */
    internal var isNotFinalPage = true
    /** Set once an invite has been sent from this screen. */
    internal var smsSent = false

    private var contactListJob: Job? = null
    private val contactItems = mutableStateOf<List<ContactDataLeakItem>>(emptyList())

    /** The text of the search screen's query field. */
    val searchFilter: MutableState<String> = mutableStateOf("")

    /** The cached contacts whose name holds the query, spaces ignored. */
    val filteredList: State<List<ContactDataLeakItem>> = derivedStateOf {
        val query = searchFilter.value.replace(" ", "")
        if (query.isEmpty()) {
            contactItems.value
        } else {
            contactItems.value.filter {
                it.contactDataLeak.fullName.replace(" ", "").contains(query, ignoreCase = true)
            }
        }
    }

    fun load(args: Args?): Flow<ContactsDataLeaksListViewState> {
        val firstLoad = !isStateInitialized()
        val stateFlow = initState(args)
        if (firstLoad) {
            this.args = args
            viewModelScope.launch {
                // A null Args or a null flow both fall back to "onboarding".
                analyticsManager.trackMessage(args?.inviteFlow ?: "onboarding")
                // The myTeam screen is logged only outside onboarding.
                if (isMyTeamFlow() && (args != null && !args.isOnboarding)) {
                    analyticsManager.logScreen("myTeam")
                }
                // The state is published first and updateContactList follows.
                publishState(emptyMap(), true)
                updateContactList(null)
            }
        }
        return stateFlow
    }

    override fun createInitialState(params: Args?): ContactsDataLeaksListViewState =
        ContactsDataLeaksListViewState()

    fun isMyFamilyFlow(): Boolean = args?.flow == "myFamily"

    fun isMyTeamFlow(): Boolean = args?.flow == "myTeam"

    /**
     * Scans the contacts (or, with an id, refreshes only that contact) and publishes the grouped
     * list as results arrive, unless a search result is on screen.
     */
    fun updateContactList(invitedContactId: Long?) {
        if (invitedContactId == null) {
            contactListJob?.cancel()
        }
        val job = contactDataLeaksUseCase.observe(
            ContactDataLeaksUseCase.Params(
                isCircleFamilyInvite = isMyFamilyFlow(),
                isCircleMyTeamInviteFlow = isMyTeamFlow(),
                invitedContactId = invitedContactId,
            )
        ).onEach { result ->
            cacheResults(result.contactsDataLeaks)
            isNotFinalPage = !result.completed
            if (!collecting) {
                publishState(contactLeakSortCoroutine(), isNotFinalPage)
            }
        }.launchIn(viewModelScope)
        if (invitedContactId == null) {
            contactListJob = job
        }
    }

    internal fun publishState(
        contacts: Map<ConnectionType, List<ContactDataLeakItem>>,
        showSmallLoadingIndicator: Boolean,
    ) {
        contactItems.value = contactDataLeaksCache.values.toList()
        val leakedCount = contactDataLeaksCache.values.count { it.contactDataLeak.totalDataLeakCount > 0 }
        val model = ContactsDataLeaksListModel(
            title = context.getString(R.string.contact_data_leaks_contacts_found_in_leaks, leakedCount.toString()),
            subtitle = context.getString(R.string.contact_data_leaks_network_vital_for_security),
            searchHint = context.getString(R.string.where_s_your_contact),
            doneButtonLabel = context.getString(R.string.done_label),
            contactDatLeakItems = contacts,
            canAccessReferralFeature = riskState.isEligible(),
            isInCircleFamilyInvite = isMyFamilyFlow(),
            isInCircleMyTeamInvite = isMyTeamFlow(),
            sharingIncentiveData = null,
        )
        state.value = currentViewState.copy(
            showSmallLoadingIndicator = showSmallLoadingIndicator,
            model = model,
        )
    }

    internal fun clearSearchRankings() {
        // Every item gets the same value, so no ranking order survives this reset.
        contactDataLeaksCache.values.forEach { it.searchRank = 0 }
    }

    suspend fun search(query: String) {
        OnSearchCoroutine(this, query).run()
    }

    fun searchContacts() {
        viewModelScope.launch { search(searchFilter.value) }
    }

    /**
     * The invite type for a medium ("sms", "email" or "shareSheet"): the circle invites in the
     * family and team flows, else the contact-leaks invite for a contact with leaks and the ID
     * insurance invite otherwise.
     */
    fun getInviteType(medium: String, hasDataLeaks: Boolean): ReferralInviteType = when {
        isMyFamilyFlow() -> when (medium) {
            "sms" -> ReferralInviteType.SMS_CIRCLE_INVITE
            "email" -> ReferralInviteType.EMAIL_CIRCLE_INVITE
            else -> ReferralInviteType.SHARE_SHEET_CIRCLE_INVITE
        }
        isMyTeamFlow() -> when (medium) {
            "sms" -> ReferralInviteType.SMS_MY_TEAM_INVITE
            "email" -> ReferralInviteType.EMAIL_MY_TEAM_INVITE
            else -> ReferralInviteType.SHARE_SHEET_MY_TEAM_INVITE
        }
        hasDataLeaks -> when (medium) {
            "sms" -> ReferralInviteType.SMS_CONTACT_DATA_LEAKS_V1
            "email" -> ReferralInviteType.EMAIL_CONTACT_DATA_LEAKS_V1
            else -> ReferralInviteType.SHARE_SHEET_CONTACT_DATA_LEAKS_v1
        }
        else -> when (medium) {
            "sms" -> ReferralInviteType.SMS_ID_INSURANCE_INVITE_V1
            "email" -> ReferralInviteType.EMAIL_ID_INSURANCE_INVITE_V1
            else -> ReferralInviteType.SHARE_SHEET_ID_INSURANCE_INVITE_V1
        }
    }

    /**
     * The message followed by the invite link; the fixed download link stands in when the invite
     * use case yields none.
     */
    internal suspend fun getReferralLink(
        message: String,
        contactDataLeak: ContactDataLeak?,
        inviteType: ReferralInviteType,
    ): String {
        val link = runCatching {
            getReferralInviteUrlUseCase.execute(ContactDataLeakInviteUseCase.Args(inviteType, contactDataLeak))
        }.getOrNull() as? String
        return message + (link ?: "https://download.app.example")
    }

    fun onAlertClicked(item: ContactDataLeakItem) {
        onContactClicked(currentViewState.model, item)
    }

    /**
     * Shares an invite for the tapped contact; the fragment tracks it and marks the contact
     * invited when the share activity returns.
     */
    fun onContactClicked(model: ContactsDataLeaksListModel?, item: ContactDataLeakItem) {
        viewModelScope.launch {
            val inviteType = getInviteType("shareSheet", item.contactDataLeak.totalDataLeakCount > 0)
            val link = getReferralLink("", item.contactDataLeak, inviteType)
            val intent = IntentHelper.createWhatsAppIntent(null, null, link)
            eventChannel.send(
                ViewEvent.SendContactDataLeakIntent(
                    Intent.createChooser(intent, null),
                    contactDataLeakItem = item,
                    inviteSource = "shareLink",
                    inviteMedium = "shareSheet",
                )
            )
        }
    }

    /** Marks the contact invited and refreshes its entry. */
    fun markInvited(contactId: Long) {
        smsSent = true
        contactDataLeaksCache[contactId]?.let {
            it.contactDataLeak = it.contactDataLeak.copy(alerted = true)
        }
        if (!collecting) {
            publishState(contactLeakSortCoroutine(), isNotFinalPage)
        }
        updateContactList(contactId)
    }

    internal fun setShareSheetShown(shown: Boolean) {
        contactDataLeaksRepository.preferences.edit().putBoolean("share_sheet_shown", shown).apply()
    }

    fun backClicked(showShareSheet: Boolean) {
        viewModelScope.launch { onBackClicked(showShareSheet) }
    }

    fun onDoneClicked() {
        viewModelScope.launch { OnDoneClickedCoroutine(this@ContactsDataLeaksListViewModel).run() }
    }

    fun onCoverageClicked() {
        viewModelScope.launch { onCoverageCardClicked() }
    }

    fun onSharingIncentiveClicked() {
        viewModelScope.launch { ShareDataLeaksClickedCoroutine(this@ContactsDataLeaksListViewModel).run() }
    }

    data class Args(
        val flow: String?,
        val secondaryFlow: String,
        val launchedFromFlow: String?,
        val showCTA: Boolean,
    ) {
        val inviteFlow: String? get() = flow
        val analyticSource: String get() = secondaryFlow
        val inviteSource: String get() = secondaryFlow
        val isOnboarding: Boolean get() = flow == "onboarding"
    }

    sealed class ViewEvent {
        object Dismissed : ViewEvent()
        object NavigateBack : ViewEvent()
        object ShareSheetClosed : ViewEvent()
        object SmsSent : ViewEvent()

        data class CloseFlow(
            val skipped: Boolean = true,
        ) : ViewEvent()

        data class SendContactDataLeakIntent(
            val intent: Intent,
            val contactDataLeakItem: ContactDataLeakItem?,
            val inviteSource: String,
            val inviteMedium: String,
        ) : ViewEvent()
    }
}
