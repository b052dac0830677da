/*
 * Drives a paged weekly briefing. initState stores the page index from Args and starts loading the
 * briefing, and UI navigation is sent as Action values through a buffered channel.
 * moveToNextScreenOrClose either advances to the next page of weeklyBriefingPager's stored items
 * or, on the last page, marks the briefing seen, records a tap and finishes. The extension
 * functions onCtaClicked and openNextBooster share index and _events.
 */
package app.briefing3

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.briefing.BriefingViewState
import app.tornerel.TorriNixBoosterModelUseCase
import app.tornerel.TorriNixEmailsUseCase
import app.di2.BoosterRepository
import app.factory.BriefItemStore
import app.factory.WeeklyBriefingService
import app.feature.Feature
import app.ui.base.BaseViewModel
import app.allevex.dao.AlleVexService
import com.dorlalin.core.entity.item.Index
import com.dorlalin.core.entity.weekbriefing.WeeklyBriefingData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class BriefingViewModel(
        val context: Context,
        val weeklyBriefingService: WeeklyBriefingService,
        val weeklyBriefingPager: BriefItemStore,
        val analyticsManager: AnalyticsTracker,
        val boosterRepo: BoosterRepository,
        val alleVexService: AlleVexService,
        val getTorriNixEmailsUseCase: TorriNixEmailsUseCase,
        val getTorriNixBoosterModelUseCase: TorriNixBoosterModelUseCase,
        val contentAccessManager: AlertsPolicy
) : BaseViewModel<BriefingViewModel.Args, BriefingViewState>() {

    /**
     * Set only in initState. moveToNextScreenOrClose checks isInitialized and does nothing before
     * it is set.
     */
    lateinit var index: Index


    override fun createInitialState(args: Args?): BriefingViewState = BriefingViewState()

    override fun initState(args: Args?): MutableStateFlow<BriefingViewState> {
        // Missing args fail fast here. Index is non-null in Args, so only null args throws.
        index = args?.index ?: throw IllegalArgumentException("Index cannot be null")
        val flow = super.initState(args)
        // args is non-null here because the line above throws otherwise.
        viewModelScope.launch { loadWeeklyBriefing(args!!) }
        return flow
    }

    data class Args(
            val index: Index,
            val isInBoosterStack: Boolean
    )

    /**
     * Each case is a navigation command for the UI. ShowNextBriefScreen and Finish come from
     * moveToNextScreenOrClose, the insurance cases from onCtaClicked, and the booster cases from
     * openNextBooster.
     */
    sealed class Action {
        data class ShowNextBriefScreen(val index: Index) : Action()
        data class OpenReviewEmailLeakBooster(val email: String) : Action()
        data class OpenReviewSingleDataLeakBooster(val boosterId: String) : Action()
        data class OpenUnsecuredWifiBooster(val ssid: String) : Action()
        object OpenIdInsuranceEnabled : Action()
        object OpenIdInsurance : Action()
        object OpenDeviceSecurityBooster : Action()
        object OpenPushNotificationBooster : Action()
        object OpenDefaultBooster : Action()
        object Finish : Action()
    }

    val _events: Channel<Action> = Channel(Channel.BUFFERED)
    val events: Flow<Action> = _events.receiveAsFlow()

    fun moveToNextScreenOrClose() {
        if (!::index.isInitialized) return
        viewModelScope.launch {
            val currentIndex = index
            // Next brief page, or null when the current one is the last
            val briefItems = weeklyBriefingPager.store.items
            // Example: with 3 items, index 1 gives Index(2), and index 2 gives 3 >= 3, so null. An
            // empty store always gives null.
            val next = if (briefItems.isEmpty() || currentIndex.value + 1 >= briefItems.size) {
                null
            } else {
                Index(currentIndex.value + 1)
            }
            if (next != null) {
                _events.send(Action.ShowNextBriefScreen(next))
            } else {
                // Marking the briefing seen is skipped when no data comes back, but the tap is
                // still tracked and Finish is still sent.
                val data: WeeklyBriefingData? = weeklyBriefingService.getWeeklyBriefData(null)
                if (data != null) {
                    weeklyBriefingService.markBriefingSeen(data)
                }
                analyticsManager.trackTap(Feature.WEEKLY_REPORT_BOOSTER.rawValue)
                _events.send(Action.Finish)
            }
        }
    }

}
