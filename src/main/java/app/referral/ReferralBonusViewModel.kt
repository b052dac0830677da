/*
 * Backs the referral bonus screen. It holds the screen arguments, works out the accepted-invite
 * count from arguments or stored preferences, builds the share link and intent, and sends one-off
 * ReferralEvent values through a buffered channel exposed as events. initState must run first: it
 * stores args, and only while the state is not yet initialized does it log the screen view, listen
 * for contacts permission results, set an empty invite model and launch ViewStateCoroutine. The
 * click handlers delegate to coroutine classes that receive this view model.
 */
package app.referral

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.subscription.ReferralCodeType
import com.dorlalin.core.entity.subscription.ReferralInviteCode
import com.dorlalin.core.entity.subscription.ReferralInviteType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.ui.base.BaseViewModel
import app.usecase.ContactDataLeakInviteUseCase
import app.referral2.ReferralCodeCleaner
import app.analytics2.AnalyticsTracker
import app.alerts.AlertsPolicy
import app.injection.ConsentStore
import app.riskstate.RiskState
import app.service.ServiceController
import app.event.EventsObservable
import app.chat.text.IntentHelper
import referral.ReferralBonusModel
import referral.ReferralBonusScreenState
import referral.ReferralBonusViewState

@SuppressLint("StaticFieldLeak")
class ReferralBonusViewModel(
    val context: Context,
    private val getReferralInviteUrlUseCase: ContactDataLeakInviteUseCase,
    private val referralRepository: ReferralCodeCleaner,
    val analyticsManager: AnalyticsTracker,
    val contentAccessManager: AlertsPolicy,
    private val flagger: ConsentStore,
    private val insuranceEntitlementRepo: RiskState,
    val userDataManager: ServiceController,
) : BaseViewModel<ReferralBonusViewModel.ReferralArgs, ReferralBonusViewState>() {

    /**
     * The permission listener handles a READ_CONTACTS result only while this is true, and resets
     * it first, so each request leads to at most one share sheet.
     */
    var contactsPermissionRequested = false
    var args: ReferralArgs? = null
    /**
     * With a buffered channel, send suspends only once the buffer is full, and receiveAsFlow
     * delivers each event to a single collector.
     */
    val eventChannel = Channel<ReferralEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    val acceptedInviteCount: Long
        get() {
            val preferences = referralRepository.preferences
            // A count in the screen arguments wins; arguments that lack the key give 0. Without
            // arguments, the stored count is read, and the -1 sentinel becomes 0. Either way, 0
            // leads on to the fallback below.
            val count = args?.arguments?.getLong("acceptedInvitesCount") ?: run {
                val bundle = Bundle()
                val acceptedCount = preferences.getLong("referral_notification_data_accepted_invite_count", -1L)
                if (acceptedCount != -1L) {
                    bundle.putLong("acceptedInvitesCount", acceptedCount)
                }
                val coverage = preferences.getLong("referral_notification_data_id_insurance_coverage", -1L)
                if (coverage != -1L) {
                    bundle.putLong("idInsuranceCoverage", coverage)
                }
                bundle.getLong("acceptedInvitesCount", 0L)
            }
            if (count == 0L) {
                // Fall back to the first stored referral code that has accepted invites
                for (type in ReferralInviteType.values()) {
                    // Keys are referral_code_ plus each type's type string, tried in
                    // ReferralInviteType declaration order; if the first stored code has a count
                    // of 3, the result is 3 even when a later code holds more.
                    val key = "referral_code_" + type.type
                    val json = preferences.getString(key, null)
                    val code = if (json != null) {
                        try {
                            referralRepository.moshi.adapter(ReferralInviteCode::class.java).fromJson(json)
                        } catch (e: Exception) {
                            Log.e(null, StringBuilder("Error saving code for ").append(key).append(". Error: ").append(e.message).toString())
                            null
                        }
                    } else {
                        null
                    }
                    val invites = code?.count?.toLong()
                    if (invites != null && invites > 0L) {
                        return invites
                    }
                }
                return 0L
            }
            return count
        }

    suspend fun getReferralLink(): String {
        val link = getReferralInviteUrlUseCase(
            ContactDataLeakInviteUseCase.Args(ReferralInviteType.SHARE_SHEET_ID_INSURANCE_INVITE_V1, null)
        )
        // A null link falls back to a fixed download link.
        return link as String? ?: "https://download.example"
    }

    suspend fun getShareIntent(): Intent {
        // The share is tracked before the link is fetched, with home as the screen when args give
        // none.
        analyticsManager.trackReferralInviteShared(
            null,
            ReferralInviteType.SHARE_SHEET_ID_INSURANCE_INVITE_V1.type,
            args?.screen ?: "home",
            "shareLink",
            "shareSheet"
        )
        return IntentHelper.createWhatsAppIntent(null, null, getReferralLink())
    }

    suspend fun showShareSheet() {
        eventChannel.send(ReferralEvent.InviteFriends(getShareIntent()))
    }

    fun updateInviteResult(referralResult: ReferralBonusModel?) {
        // The second argument is true exactly when the result is null, and only the model field of
        // the current view state is replaced.
        val state = ReferralBonusScreenState.ScreenModel(referralResult, referralResult == null)
        this.state.value = currentViewState.copy(model = state.model)
    }

    fun hasInsuranceCoverage(): Boolean {
        val idInsuranceCoverage = args?.arguments?.getLong("idInsuranceCoverage") ?: insuranceEntitlementRepo.getScore().toLong()
        // Coverage comes from the arguments, else from getScore. Either coverage of 1,000,000 or
        // more, or 39 or more accepted invites, qualifies; for example, coverage of 500,000 with
        // 40 invites gives true.
        return idInsuranceCoverage >= 1_000_000L || acceptedInviteCount >= 39
    }

    override fun createInitialState(params: ReferralArgs?) = ReferralBonusViewState()

    override fun initState(screenArgument: ReferralArgs?): MutableStateFlow<ReferralBonusViewState> {
        this.args = screenArgument
        // The flag is read before super.initState runs, and the one-time setup below runs only
        // when it was false; args are replaced on every call regardless.
        val initialized = isStateInitialized
        val stateFlow = super.initState(screenArgument)
        if (!initialized) {
            val type = ReferralCodeType.ID_INSURANCE_INVITE_V1.type
            // When no source is given, the source becomes notification if a bundle was passed, and
            // home otherwise.
            val source = args?.source ?: if (args?.arguments != null) "notification" else "home"
            analyticsManager.trackReferralScreenViewed(type, source)
            // Only results whose first permission key is READ_CONTACTS count. A grant or a denial
            // each leads to the share sheet, while a missing grant value does nothing. The
            // collection lives in viewModelScope.
            PermissionEventFlow(EventsObservable.eventsFlow)
                .onEach { event ->
                    if (event.permissions.keys.firstOrNull() == "android.permission.READ_CONTACTS") {
                        if (contactsPermissionRequested) {
                            contactsPermissionRequested = false
                            val granted = event.permissions["android.permission.READ_CONTACTS"]
                            if (granted == true) {
                                analyticsManager.trackPermissionGranted("contactPermission", args?.source)
                                showShareSheet()
                            } else if (granted == false) {
                                userDataManager.markContactsPermissionDenied()
                                analyticsManager.trackPermissionDenied("contactPermission", args?.source)
                                showShareSheet()
                            }
                        }
                    }
                }
                .launchIn(viewModelScope)
            updateInviteResult(null)
            viewModelScope.launch {
                // Launched in viewModelScope, so it is cancelled together with the view model.
                ViewStateCoroutine(this@ReferralBonusViewModel).run()
            }
        }
        return stateFlow
    }

    /**
     * Each handler suspends until its coroutine class's run returns, passing this view model in.
     */
    suspend fun onInviteFriendsClicked() = InviteFriendsClickedCoroutine(this).run()

    suspend fun onSkipClicked() = SkipClickedCoroutine(this).run()

    suspend fun onContactPermissionResult(granted: Boolean) = ContactPermissionResultCoroutine(granted, this).run()

    /**
     * One-off instructions for the screen, delivered through events.
     */
    sealed class ReferralEvent {
        data class InviteFriends(val intent: Intent): ReferralEvent()
        object ShowPermissionRationale : ReferralEvent()
        object Dismiss : ReferralEvent()
        object OpenShareSheet : ReferralEvent()
    }

    /**
     * source feeds the analytics calls, screen feeds the share tracking, and arguments feeds the
     * invite count and coverage lookups.
     */
    class ReferralArgs(
        val source: String?,
        val screen: String?,
        val arguments: Bundle?,
    )
}
