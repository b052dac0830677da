/*
 * Runs a contact-permission screen that, after the user answers, continues, closes the flow or
 * offers a share sheet with a referral link. initState stores the Args, tracks the view once,
 * builds the screen text from string resources and starts a collector of PermissionEvent.Handled
 * events. ContactPermissionDialogResultAction sets contactPermissionRequested before it posts the
 * permission request, and the collector only acts on a result that follows that flag. Each outcome
 * reaches the UI as a ViewEvent sent through shareChannel and read as shareFlow.
 */
package app.onboarding3

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.chat.text.IntentHelper
import app.interactor.execute
import app.event.EventsObservable
import app.events2.PermissionEvent
import app.feature.Feature
import app.model.ContactDataLeaksModel
import app.model.ContactDataLeaksScreenState
import app.model.ContactDataLeaksViewState
import app.service.ServiceController
import app.ui.base.BaseViewModel
import app.usecase.ContactDataLeakInviteUseCase
import circle.repo.CircleRepository
import com.dorlalin.R
import com.dorlalin.core.entity.soltaVel.InsuranceAvailability
import com.dorlalin.core.entity.subscription.ReferralCodeType
import com.dorlalin.core.entity.subscription.ReferralInviteType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The held Context is used only for getString calls in initState.
 */
@SuppressLint("StaticFieldLeak")
class ContactDataLeaksViewModel(
    private val context: Context,
    internal val analyticsManager: AnalyticsTracker,
    internal val contentAccessManager: AlertsPolicy,
    private val getReferralInviteUrlUseCase: ContactDataLeakInviteUseCase,
    internal val userDataManager: ServiceController,
    private val circleRepo: CircleRepository,
) :
    BaseViewModel<ContactDataLeaksViewModel.Args, ContactDataLeaksViewState>() {

    /**
     * Stays null until initState runs. checkEligibility and ContactPermissionDialogResultAction
     * read it, and a null value makes them act as if outside onboarding and fall back to the
     * "onboarding" source.
     */
    internal var args: Args? = null
    /**
     * This flag lets a handled permission result through only after this screen asked for it. The
     * collector resets it, so each request is handled once, and results for other requests are
     * ignored.
     */
    internal var contactPermissionRequested = false
    /**
     * Sending to a buffered channel suspends only when the buffer is full, so events sent before
     * the UI collects are kept rather than lost.
     */
    internal val shareChannel = Channel<ViewEvent>(Channel.BUFFERED)
    /**
     * A receiveAsFlow flow hands each event to a single collector, not to every collector.
     */
    internal val shareFlow = shareChannel.receiveAsFlow()

    /**
     * Returns true only in onboarding, with both features enabled, no id on the current circle and
     * an active circle present. For example, isOnboarding = false returns false before any feature
     * or repository is checked.
     */
    internal suspend fun checkEligibility(): Boolean {
        if (args?.isOnboarding != true) {
            return false
        }

        if (contentAccessManager.features.isEnabled(Feature.PERSONAL_AND_WORK)
            && contentAccessManager.features.isEnabled(Feature.MY_TEAM)
        ) {
            val activeAccountType = circleRepo.getCircle()?.id == null
            if (activeAccountType && circleRepo.getActiveCircle() != null) {
                return true
            }
        }
        return false
    }

    /**
     * The use case result is cast to String. A null or non-String result falls back to the fixed
     * download URL, so callers always get a link.
     */
    private suspend fun getReferralLink(referralInviteType: ReferralInviteType): String {
        val referralLink = getReferralInviteUrlUseCase.execute(
            ContactDataLeakInviteUseCase.Args(
                referralInviteType,
                null,
            )
        )

        return referralLink as? String ?: "https://download.app.example"
    }

    internal suspend fun getShareIntent(): Intent {
        // Any availability other than NOT_AVAILABLE, unknown values included, selects the
        // insurance invite type.
        val referralInviteType =
            contentAccessManager.resolveInsuranceAvailability().let { insurance ->
                if (insurance != InsuranceAvailability.NOT_AVAILABLE) {
                    ReferralInviteType.SHARE_SHEET_ID_INSURANCE_INVITE_V1
                } else {
                    ReferralInviteType.SHARE_SHEET_CONTACT_DATA_LEAKS_v1
                }
            }
        // The conversion is tracked before the link is fetched, so it is counted even if fetching
        // the link suspends or throws.
        analyticsManager.trackConversion(
            null,
            referralInviteType.type,
            "onboarding",
            "shareLink",
            "shareSheet",
        )

        val link = getReferralLink(referralInviteType)
        // The intent carries only the link, with null for both leading arguments.
        return IntentHelper.createWhatsAppIntent(
            null,
            null,
            link,
        )
    }

    /**
     * Called when permission is denied (from the collector) and on the dialog's negative answer
     * (from ContactPermissionDialogResultAction).
     */
    internal suspend fun showShareSheet() {
        val intent = getShareIntent()
        shareChannel.send(ViewEvent.InviteFriends(intent))
    }

    override fun initState(args: Args?): MutableStateFlow<ContactDataLeaksViewState> {
        this.args = args

        // Read before super.initState. Tracking, the collector and the model are set up only when
        // this was false, so a repeated call cannot register a second collector.
        val isInitialized = isStateInitialized()
        val stateFlow = super.initState(args)
        if (!isInitialized) {
            analyticsManager.trackViewWithIndex(
                referralCodeType = ReferralCodeType.CONTACT_DATA_LEAKS_IMPORT_V1.type,
                source = args?.analyticsSource ?: "onboarding",
            )

            // The collector runs in viewModelScope and so ends when the view model is cleared.
            EventsObservable.eventsFlow
                .filterIsInstance<PermissionEvent.Handled>()
                .onEach { event ->
                    if (!contactPermissionRequested) {
                        return@onEach
                    }
                    contactPermissionRequested = false

                    // Contact permission is denied
                    if (!event.isGranted) {
                        showShareSheet()
                        return@onEach
                    }

                    // Contacts are synced only after permission is granted, before onboarding is
                    // finished and eligibility is checked.
                    userDataManager.syncAccount(
                        ServiceType.DEVICE_CONTACTS,
                        null,
                        null,
                        null
                    )
                    // The onboarding's last step: allowing the contacts ends it, as Not now does.
                    if (args?.isOnboarding == true) userDataManager.finishOnboarding(false)

                    // An ineligible user gets CloseFlow with its default skipped = true.
                    if (checkEligibility()) {
                        shareChannel.send(ViewEvent.Continue)
                    } else {
                        shareChannel.send(ViewEvent.CloseFlow())
                    }
                }
                .launchIn(viewModelScope)

            val titleText = context.getString(R.string.contact_data_leaks_screen_title)
            val model = ContactDataLeaksModel(
                title = titleText,
                subtitle = context.getString(R.string.contact_data_leaks_screen_subtitle),
                primaryCtaLabel = context.getString(R.string.yes_label),
                secondaryCtaLabel = context.getString(R.string.alert_not_now_label),
            )
            val state = ContactDataLeaksScreenState.ScreenModel(model = model)
            // ScreenModel only wraps the model. Its model is copied into the current view state,
            // replacing the null set by createInitialState.
            this.state.value = currentViewState.copy(model = state.model)
        }

        return stateFlow
    }

    /**
     * analyticsSource falls back to "onboarding" wherever it is null.
     */
    data class Args(
        val analyticsSource: String?,
        val isOnboarding: Boolean,
    )

    /**
     * This file sends only InviteFriends, Continue and CloseFlow.
     */
    sealed class ViewEvent {
        data class CloseFlow(
            val skipped: Boolean = true,
        ) : ViewEvent()

        data class InviteFriends(
            val intent: Intent,
        ) : ViewEvent()

        object Dismiss : ViewEvent()
        object Skip : ViewEvent()
        object Continue : ViewEvent()
        object Back : ViewEvent()
    }

    override fun createInitialState(args: Args?): ContactDataLeaksViewState {
        return ContactDataLeaksViewState(
            model = null,
        )
    }
}
