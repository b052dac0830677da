/*
 * Drives the weekly briefing screen. It holds the loaded briefing data, an auto-show flag, and a
 * buffered event channel that the screen collects. On first initialization it tracks the weekly
 * report booster, resets that booster's stored state, and launches UpdateViewStateCoroutine to
 * load content. The pager store is shared with the click and CTA handlers, which fill it before
 * opening the detail screen, and it is emptied when the view model is cleared.
 */
package app.briefing3

import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.briefing.WeeklyBriefingViewState
import app.tornerel.TorriNixBoosterModelUseCase
import app.tornerel.TorriNixEmailsUseCase
import app.di2.BoosterRepository
import app.factory.BriefItemStore
import app.factory.WeeklyBriefingService
import app.service.ServiceController
import app.ui.base.BaseViewModel
import app.allevex.dao.AlleVexService
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.core.entity.item.Index
import com.dorlalin.core.entity.weekbriefing.WeeklyBriefingData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class WeeklyBriefingViewModel(
    internal val weeklyBriefingService: WeeklyBriefingService,
    internal val weeklyBriefingPager: BriefItemStore,
    internal val analyticsManager: AnalyticsTracker,
    internal val boosterRepo: BoosterRepository,
    internal val getTorriNixEmailsUseCase: TorriNixEmailsUseCase,
    internal val alleVexService: AlleVexService,
    internal val getTorriNixBoosterModelUseCase: TorriNixBoosterModelUseCase,
    private val userDataManager: ServiceController,
) : BaseViewModel<Boolean?, WeeklyBriefingViewState>() {

    /**
     * Null until set; the click and CTA handlers return early while it is null.
     */
    internal var briefingData: WeeklyBriefingData? = null

    internal var autoShow = false

    override fun createInitialState(autoShow: Boolean?): WeeklyBriefingViewState = WeeklyBriefingViewState(null)

    sealed class Event {
        data class OpenReviewEmailLeakBooster(val email: String) : Event()
        data class OpenReviewSingleDataLeakBooster(val boosterId: String) : Event()
        data class OpenUnsecuredWifiBooster(val ssid: String) : Event()
        object Done : Event()
        data class ShowBriefDetailScreen(val index: Index) : Event()
        object Back : Event()
        object Dismiss : Event()
    }

    internal val channel = Channel<Event>(Channel.BUFFERED)
    val eventFlow: Flow<Event> = channel.receiveAsFlow()

    override fun initState(autoShow: Boolean?): MutableStateFlow<WeeklyBriefingViewState> {
        this.autoShow = autoShow ?: false
        // Checked before calling super.initState, so tracking, the state reset and loading run
        // only on the first entry and not on later calls.
        val isFirstEntry = !isStateInitialized()
        val result = super.initState(autoShow)
        if (isFirstEntry) {
            val boosterId = BoosterId.WEEKLY_REPORT_V1
            analyticsManager.trackBooster(boosterId)
            userDataManager.setBoosterState(boosterId, null)
            viewModelScope.launch {
                UpdateViewStateCoroutine(this@WeeklyBriefingViewModel)()
            }
        }
        return result
    }

    override fun onCleared() {
        super.onCleared()
        // Empties the shared pager store so that items loaded through this view model do not
        // remain after it is cleared.
        weeklyBriefingPager.store.items.clear()
    }
}
