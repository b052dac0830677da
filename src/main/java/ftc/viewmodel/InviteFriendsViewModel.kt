/*
 * Drives the invite-friends screen: it fills the view state with texts from resources, logs
 * analytics, and talks to the UI through a buffered event channel that the handlers in this
 * package also write to. initState must run first, since it stores args and starts the listener
 * for system permission results, and the handlers read args for the invite source. A contact
 * permission request made while awaitingContactPermission is set is answered through that
 * listener. The listener either continues with the invite or falls back to the share sheet built
 * by getShareIntent.
 */
package ftc.viewmodel

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.chat.text.IntentHelper
import app.event.EventsObservable
import app.events2.PermissionRequestReturnedEvent
import app.ftc.model.FtcInviteFriendsModel
import app.ftc.model.FtcInviteFriendsViewState
import app.service.ServiceController
import app.ui.base.BaseViewModel
import app.usecase.ContactDataLeakInviteUseCase
import app.interactor.execute
import com.dorlalin.R
import com.dorlalin.core.entity.subscription.ReferralInviteType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

@SuppressLint("StaticFieldLeak")
class InviteFriendsViewModel(
    private val context: Context,
    val analyticsManager: AnalyticsTracker,
    val contentAccessManager: AlertsPolicy,
    val getReferralInviteUrlUseCase: ContactDataLeakInviteUseCase,
    val userDataManager: ServiceController,
) : BaseViewModel<InviteFriendsViewModel.Args?, FtcInviteFriendsViewState>() {
    override fun createInitialState(arguments: Args?) = FtcInviteFriendsViewState(null)
    /**
     * The channel is buffered, so send suspends only when the buffer is full. This lets handlers
     * post events before the UI starts collecting.
     */
    internal val eventChannel = Channel<InviteFriendsEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to one collector only, and an event is gone once it has been
     * received.
     */
    val events = eventChannel.receiveAsFlow()
    /**
     * Set by initState. While it is null, every analytics call uses "home" as the invite source.
     */
    var args: InviteFriendsViewModel.Args? = null

    // Set while the system contact permission prompt requested from this screen is pending.
    internal var awaitingContactPermission = false

    data class Args(
        val invitedFrom: String,
        val isOnboarding: Boolean
    )

    /**
     * Asks the use case for a share-sheet invite link with no leak data. A null result falls back
     * to a fixed download link, so the caller always gets a string.
     */
    internal suspend fun getReferralLink(): String {
        return getReferralInviteUrlUseCase.execute(
            ContactDataLeakInviteUseCase.Args(
                referralInviteType = ReferralInviteType.SHARE_SHEET_ROBOCALL_INVITE_V1,
                contactDataLeak = null,
            )
        ) as String? ?: "https://download.example"
    }
    /**
     * The conversion is logged before the link is fetched, so it is recorded even if the link
     * lookup suspends or throws. The intent carries only the link as its message, with no number
     * or email.
     */
    internal suspend fun getShareIntent(): Intent {
        analyticsManager.trackConversion(
            value = null,
            label = ReferralInviteType.SHARE_SHEET_ROBOCALL_INVITE_V1.type,
            source = args?.invitedFrom ?: "home",
            medium = "shareLink",
            category = "shareSheet"
        )
        val link = getReferralLink()
        return IntentHelper.createWhatsAppIntent(
            celNumber = null,
            email = null,
            message = link,
        )
    }

    /**
     * Callers include both handlers and the permission listener, so this may run inside the
     * listener's coroutine.
     */
    internal suspend fun showShareSheet() {
        val intent = getShareIntent()
        eventChannel.send(InviteFriendsEvent.ShowShareSheet(intent))
    }

    override fun initState(parameters: InviteFriendsViewModel.Args?): MutableStateFlow<FtcInviteFriendsViewState> {
        args = parameters
        // Read before super.initState, so the one-time block below depends on whether state
        // existed before this call. Repeated calls only update args.
        val stateInitialized = isStateInitialized()
        return super.initState(parameters).also {
            if (!stateInitialized) {
                analyticsManager.trackMessage("roboCallInvite:V1")
                analyticsManager.trackScreenView("roboCallInvite:V1", parameters?.invitedFrom)
                // Subscribed once in viewModelScope, so it stops when the view model is cleared. A
                // second subscription would answer each permission result twice.
                EventsObservable.eventsFlow.filterIsInstance<PermissionRequestReturnedEvent>()
                    .onEach { permissionResult ->
                        when (permissionResult.permissions.keys.first()) {
                            Manifest.permission.READ_CONTACTS -> {
                                // Results for requests not made from this screen are skipped. The
                                // flag is cleared before any suspending call, so a duplicate
                                // result that arrives later is ignored.
                                if (awaitingContactPermission) {
                                    awaitingContactPermission = false
                                    when (permissionResult.permissions.getOrDefault(
                                        Manifest.permission.READ_CONTACTS,
                                        null
                                    )) {
                                        true -> {
                                            analyticsManager.trackPair("contactPermission", args?.invitedFrom ?: "home")
                                            eventChannel.send(InviteFriendsEvent.ContinueWithInvite)
                                        }
                                        // A denial is stored through userDataManager, and the user
                                        // is sent to the share sheet instead.
                                        false -> {
                                            userDataManager.markContactsPermissionDenied()
                                            analyticsManager.trackValuePair("contactPermission", args?.invitedFrom ?: "home")
                                            showShareSheet()
                                        }
                                        null -> {}
                                    }
                                }
                            }
                        }
                    }.launchIn(viewModelScope)
                // Replaces the model with texts from resources. This runs only on the first init,
                // so later calls keep the current state.
                state.value = currentViewState.copy(
                    FtcInviteFriendsModel(
                        title = context.getString(R.string.ftc_spread_the_word),
                        body = context.getString(R.string.ftc_share_message),
                        primaryCtaLabel = context.getString(R.string.id_insurance_invite_friends),
                        secondaryCtaLabel = context.getString(R.string.share_link_label),
                        doneLabel = context.getString(R.string.done_label)
                    )
                )
            }
        }
    }

    /** The share sheet came back: the invite is tracked as sent, from the screen that opened the flow. */
    fun onUserSentInvite() {
        // Passes the same label, source and fixed strings as the conversion logged in
        // getShareIntent, so both events carry one invite type. With args null, the source is
        // "home".
        analyticsManager.trackPurchase(null, ReferralInviteType.SHARE_SHEET_ROBOCALL_INVITE_V1.type,
            args?.invitedFrom ?: "home", "shareLink", "shareSheet")
    }

    /**
     * Events the UI reads from events. ShowShareSheet carries the intent to launch, and the object
     * events carry no data.
     */
    sealed class InviteFriendsEvent {
        data class ShowShareSheet(
            val intent: Intent
        ): InviteFriendsEvent()

        object ContinueWithInvite: InviteFriendsEvent()
        object DoneClicked: InviteFriendsEvent()
        object RequestContactPermission : InviteFriendsEvent()
    }
}
