/*
 * Checks one stored email address for breaches, shows a scanning screen meanwhile, and emits one
 * navigation Event through a buffered channel. initState sets the state once, launches
 * checkBreaches in viewModelScope, and fills the state with a finished scanning item.
 * checkBreaches splits the stored email string on ';' and picks an index from lastCheckedId. It
 * stores the use case result and index in breachesRisk and lastCheckedId, waits a second, then
 * sends ShowLeaksCardScreen, Done or Dismiss. A failure sends Retry, and an index at the end of
 * the list sends Done; onCleared resets both fields.
 */
package app.onboarding3

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.circle.GetTeamBreachesUseCase
import app.tornerel.BreachesRiskUseCase
import app.model.JalreNexScanningState
import app.model.JalreNexScanningViewState
import app.riskfactor.RiskModelPreferences
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import circle.repo.CircleRepository
import com.dorlalin.R
import com.dorlalin.core.entity.onboarding.v2.BreachesRiskModel
import com.dorlalin.core.entity.onboarding.v2.ScanningScreenItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.feature.Feature
import app.interactor.execute
import app.chat.text.getEmailDomain
import app.chat.text.isEmail

@SuppressLint("StaticFieldLeak")
class BreachesRiskViewModel(
    private val context: Context,
    private val preferences: RiskModelPreferences,
    private val breachesRiskModelUseCase: BreachesRiskUseCase,
    private val contentAccessManager: AlertsPolicy,
    private val circleRepo: CircleRepository,
    private val getTeamBreachesUseCase: GetTeamBreachesUseCase,
    private val analyticsManager: AnalyticsTracker,
) : BaseViewModel<ViewEvent, JalreNexScanningViewState>() {
    /**
     * BUFFERED lets a send complete before the screen starts collecting, as long as the buffer has
     * room; receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    var breachesRisk: BreachesRiskModel? = null
        private set
    /**
     * Index into getEmailList for the next check, with internal set so module code can move it;
     * checkBreaches writes back the index it just checked, not the next one, so a later call
     * checks the same address unless this value is changed.
     */
    var lastCheckedId: Long? = null
        internal set

    override fun createInitialState(event: ViewEvent?): JalreNexScanningViewState {
        return JalreNexScanningViewState()
    }

    override fun initState(event: ViewEvent?): MutableStateFlow<JalreNexScanningViewState> {
        // Without this guard, every initState call would launch another breach check and send
        // another event.
        if (!isStateInitialized) {
            state = MutableStateFlow(JalreNexScanningViewState())
            viewModelScope.launch {
                checkBreaches()
            }
            // subtitleText gets the whole stored string, so several addresses appear joined by
            // ';'.
            val loaded = JalreNexScanningState.ScreenModel(
                isLoading = false,
                scanningScreenItem = ScanningScreenItem(
                    headerLottieRes = R.raw.scanning_header,
                    headerLottieJSON = null,
                    subtitleText = preferences.getEmail(),
                    subtitleTextColor = R.color.blue_medium,
                    titleText = context.getString(R.string.risk_scanning),
                    titleTextColor = R.color.secondary_text,
                    bodyLottieRes = R.raw.scanning_body,
                    bodyLottieJSON = null
                ),
                showScanningV2 = contentAccessManager.flagger.isAllowed(Feature.SEARCH)
            )
            state.value = JalreNexScanningViewState(
                loaded.isLoading,
                loaded.scanningScreenItem,
                loaded.showScanningV2
            )
        }

        return state
    }

    private suspend fun checkBreaches() {
        val emailList = getEmailList()
        // With two addresses: null gives 0; 1 gives 1; 2 passes takeIf (2 <= 2) and leads to the
        // Done branch; 5 fails takeIf and falls back to 0, restarting from the first address.
        val id = lastCheckedId?.toInt()?.takeIf { it <= emailList.size } ?: 0

        if (id < emailList.size) {
            CONTENT_LOG { "Checking breaches for $id email" }
            val params = BreachesRiskUseCase.Params(emailList[id])
            // Any exception from the use case ends up in the failure branch instead of escaping
            // the coroutine.
            val result = runCatching { breachesRiskModelUseCase.execute(params) }
            when {
                result.isSuccess -> {
                    // If the use case succeeds with null, no field changes and no event is sent.
                    result.getOrNull()?.let {
                        breachesRisk = it
                        lastCheckedId = id.toLong()

                        // Keeps the scanning screen up for one more second after the result
                        // arrives, before navigating.
                        delay(1000)
                        CONTENT_LOG { "Breaches checked successfully for ${it.email}" }

                        try {
                            // id is below emailList.size here, so getOrNull never yields null. An
                            // email with no leaks goes on to what the data brokers list of it, or
                            // to the no-breaches screen when none does.
                            eventChannel.send(when {
                                // Non-empty breaches win even when valleBexInfo also has breach
                                // data.
                                it.breaches.isNotEmpty() -> Event.ShowLeaksCardScreen(emailList.getOrNull(id))
                                it.valleBexInfo?.hasBreachData == true -> Event.Done
                                else -> Event.Dismiss
                            })
                        } catch (ex: Exception) {
                            CONTENT_ERROR_LOG {
                                "Error sending ShowEnterEmail event error: ${ex.message}"
                            }
                        }
                    }
                }

                else -> {
                    // Records the failed index so a retry checks the same address again.
                    lastCheckedId = id.toLong()
                    CONTENT_ERROR_LOG {
                        "Error checking breaches error: ${result.exceptionOrNull()?.message}"
                    }
                    eventChannel.send(Event.Retry)
                }
            }
        } else {
            // Reached only when id equals emailList.size, since the takeIf above caps id at the
            // list size.
            CONTENT_LOG { "No more emails to check, lastcheckedId: $lastCheckedId emailList size: ${emailList.size}" }
            try {
                eventChannel.send(Event.Done)
            } catch (ex: Exception) {
                CONTENT_ERROR_LOG { "Error 288 sending Done event lastcheckedId: $lastCheckedId" }
            }
        }
    }

    private fun getEmailList(): List<String> {
        // No trimming, so spaces around ';' stay in the entries. Splitting an empty string still
        // gives one empty entry, which is checked as index 0.
        return preferences.getEmail().split(";")
    }

    override fun onCleared() {
        super.onCleared()
        lastCheckedId = null
        breachesRisk = null
    }

    /**
     * Continues only if both feature flags are allowed, the address passes isEmail and a domain
     * can be taken from it. It logs whether the address is public or work, stores the domain and
     * email in circleRepo, then runs the team breach use case.
     */
    private suspend fun loadTeamBreaches(email: String) {
        if (!contentAccessManager.flagger.isAllowed(
                Feature.PERSONAL_AND_WORK
            )
        ) return

        if (!contentAccessManager.flagger.isAllowed(Feature.MY_TEAM)) return
        if (!email.isEmail()) return
        val domain = email.getEmailDomain() ?: return

        val defaultDomains = circleRepo.fetchDefaultDomains(domain)
        // 403 marks the address as a public (non-work) email
        if (defaultDomains == 403) {
            analyticsManager.logTriple(
                email,
                "publicEmail",
                null
            )
            return
        }
        analyticsManager.logTriple(
            email,
            "workEmail",
            null
        )
        // Domain and email are stored in circleRepo before the team breach use case runs.
        circleRepo.setCircleDomain(domain)
        circleRepo.setCircleEmail(email)

        val params = GetTeamBreachesUseCase.Params(email)
        getTeamBreachesUseCase.execute(params)
    }

    sealed class Event {
        data class ShowLeaksCardScreen(val email: String?) : Event()
        data object Done : Event()
        data object Retry : Event()
        data object Dismiss : Event()
    }
}
