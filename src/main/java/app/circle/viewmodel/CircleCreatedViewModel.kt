/*
 * Drives the screen shown after a family circle is created or joined. createInitialState builds
 * the title, subtitle, button, image and insurance flag once, from the circle repository, the
 * region and insurance checks and the optional deep-link code, and initState keeps the result in a
 * state flow. One-off actions go to the screen through a buffered channel read as eventFlow. When
 * the app becomes active again, navigateOnContinue runs: without an active trial it marks loading
 * and sends Continue, otherwise it sends a share intent for the invite sheet.
 */
package app.circle.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.chat.text.IntentHelper
import circle.repo.CircleRepository
import app.circle.state.CircleCreatedIntent
import app.circle.state.CircleCreatedViewState
import app.circle.state.ViewState
import app.event.EventsObservable
import app.events2.EventAppBecameActive
import app.events2.PermissionRequestReturnedEvent
import app.riskstate.RiskState
import app.service.ServiceController
import app.ui.base.BaseViewModel
import app.usecase.GetReferralInviteUrlUseCase
import com.dorlalin.R
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.core.entity.subscription.ReferralCodeType
import com.dorlalin.core.entity.subscription.ReferralInviteType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import androidx.lifecycle.viewModelScope
import app.interactor.execute

@SuppressLint("StaticFieldLeak")
class CircleCreatedViewModel(
    private val context: Context,
    internal val alertsPolicy: AlertsPolicy,
    private val circleRepo: CircleRepository,
    private val getReferralInviteUrlUseCase: GetReferralInviteUrlUseCase,
    internal val analyticsHandler: AnalyticsTracker,
    private val userDataManager: ServiceController,
    private val insuranceEntitlementRepo: RiskState
) : BaseViewModel<CircleCreatedViewModel.Args, CircleCreatedViewState>() {

    /**
     * Set by createInitialState and read by navigateOnContinue for the analytics source. It stays
     * null until the first initState, and the source then falls back to "home".
     */
    internal var args: Args? = null

    /**
     * Buffered, so send suspends only once the buffer is full. receiveAsFlow hands each action to
     * a single collector, so a second collector would split the actions rather than both seeing
     * them.
     */
    internal val events = Channel<Action>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()

    override fun initState(args: Args?): MutableStateFlow<CircleCreatedViewState> {
        // Only the first call logs analytics, builds the state and subscribes. Later calls return
        // the same flow, so the subscriptions are never doubled.
        if (!isStateInitialized()) {
            // Analytics
            analyticsHandler.logScreenAction(
                ReferralCodeType.CIRCLE_FAMILY_INVITE_V2.type,
                args?.source ?: "home"
            )
            analyticsHandler.logFeatureOpened(ReferralCodeType.CIRCLE_FAMILY_INVITE_V2.type)
            // The state must exist before the subscriptions below, because navigateOnContinue
            // calls updateState, which reads the current view state.
            state = MutableStateFlow(createInitialState(args))
            EventsObservable.eventsFlow
                .filterIsInstance<EventAppBecameActive>()
                .onEach {
                    navigateOnContinue()
                }.launchIn(viewModelScope)
            // The answers to the permissions this screen asked for.
            EventsObservable.eventsFlow
                .filterIsInstance<PermissionRequestReturnedEvent>()
                .onEach { CircleCreatedEventsObserver(this).invoke(it) }
                .launchIn(viewModelScope)
        }
        return state
    }

    fun updateState(partialState: ViewState) {
        // Only IdleState turns loading on. Any other partial state, such as the EmptyState sent
        // when an invite is shared, turns it off, and the rest of the view state is kept.
        state.value = currentViewState().withLoading(partialState is ViewState.IdleState)
    }

    /** What the screen reports: once an invite was shared, the screen stops loading. */
    fun processIntent(intent: CircleCreatedIntent) {
        when (intent) {
            CircleCreatedIntent.InviteShared -> updateState(ViewState.EmptyState.INSTANCE)
        }
    }

    internal suspend fun navigateOnContinue() {
        if (!userDataManager.isTrialActive()) {
            analyticsHandler.logButtonTapped(
                "contactPermission:jumbo",
                args?.source ?: "home"
            )
            updateState(ViewState.IdleState.INSTANCE)
            events.send(Action.Continue)
        } else {
            // With an active trial the invite sheet is offered instead. The share intent,
            // including the URL lookup, is fully built before the action is sent.
            getShareIntent().run {
                events.send(Action.ShowInviteSheet(this))
            }
        }
    }

    internal suspend fun getShareIntent(): Intent {
        analyticsHandler.logFunnelStep(
            ReferralInviteType.SHARE_SHEET_CIRCLE_INVITE.type,
            "myFamily",
            "shareLink",
            "shareSheet"
        )
        // If the use case returns no invite URL, the message falls back to the fixed download
        // link.
        return IntentHelper.createWhatsAppIntent(
            null, null,
            message = getReferralInviteUrlUseCase.execute(
                GetReferralInviteUrlUseCase.ReferralParams(
                    referralInviteType = ReferralInviteType.SHARE_SHEET_CIRCLE_INVITE
                )
            ) ?: "https://download.example"
        )
    }

    override fun createInitialState(args: Args?): CircleCreatedViewState {
        this.args = args
        val isWithCode = this.args?.deepLinkCode != null
        val deepLinkCode = this.args?.deepLinkCode
        val circleLastName = circleRepo.getCircleOwnerLastName(type = CircleType.FAMILY)
        val hasSentInvites = circleRepo.hasInvitedUser(CircleType.FAMILY)
        val isUsRegion = alertsPolicy.isUsRegion()
        val hasVerifiedInsurance = insuranceEntitlementRepo.isVerified()

        // The first matching case wins. With a code the join title is used, naming the owner if
        // the last name is known; without one, sent invites beat the last name. For example, no
        // code, invites sent and a known last name give the sent-invites title.
        val headingText: String = when {
            isWithCode && circleLastName != null -> {
                context.getString(
                    R.string.circle_join_success_title,
                    circleLastName
                )
            }
            isWithCode -> context.getString(R.string.circle_join_success_title_no_name)
            hasSentInvites -> context.getString(
                R.string.circle_creation_success_sent_invites_title
            )
            circleLastName != null -> {
                context.getString(R.string.circle_creation_success_title, circleLastName)
            }
            else -> context.getString(R.string.circle_creation_success_title_no_last_name)
        }
        // With a code the join subtitle is used. Without one, US users whose insurance isn't
        // verified get the access subtitle, and everyone else gets the cant-access one.
        val subheadingText: String = context.getString(
            when {
                isWithCode -> R.string.circle_join_success_subtitle
                isUsRegion && !hasVerifiedInsurance ->
                    R.string.circle_creation_success_subtitle_access_id_insurance

                else ->
                    R.string.circle_creation_success_subtitle_cant_access_id_insurance
            }
        )
        val buttonText: String = context.getString(
            when {
                isWithCode -> R.string.onboarding_next
                else -> R.string.circle_creation_success_cta
            }
        )

        // Same order as the heading: the code comes first, then sent invites, else the ready
        // image.
        val iconResId: Int =
            when {
                isWithCode -> {
                    R.drawable.ic_family_joined
                }
                hasSentInvites -> {
                    R.drawable.ic_family_invites_on_the_way
                }
                else -> {
                    R.drawable.ic_family_ready
                }
            }
        return CircleCreatedViewState(
            title = headingText,
            subtitle = subheadingText,
            loading = false,
            deepLinkCode = deepLinkCode,
            ctaText = buttonText,
            heroImageResource = iconResId,
            canAccessIdInsurance = isUsRegion,
            circleLastName = circleLastName
        )
    }

    sealed class Action {
        object Continue : Action()
        data class ShowInviteSheet(val intent: Intent) : Action()
        object Dismiss : Action()
        object Skip : Action()
    }

    data class Args(
        val source: String?,
        val deepLinkCode: String?
    ) {
        /**
         * Lets callers with only a deep-link code default the source to "home", the same fallback
         * the analytics calls use.
         */
        constructor(deepLinkCode: String?) : this("home", deepLinkCode)
    }
}
