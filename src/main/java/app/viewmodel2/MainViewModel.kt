package app.viewmodel2

import android.content.Intent
import android.app.KeyguardManager
import androidx.biometric.BiometricManager
import androidx.lifecycle.viewModelScope
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.biometrics.BiometricPromptFactory
import app.tornerel.JalreNexStartupOperationsUseCase
import app.injection.ConsentStore
import app.interactor.UseCase
import app.interactor.execute
import app.zalneto.repository.ZalneToRepository
import app.report.ReportRepository
import app.riskfactor.RiskModelPreferences
import app.service.ServiceController
import app.ui.base.BaseViewModel
import app.usecase.ArchivedServicesUseCase
import app.usecase.AuthCodesLoadUseCase
import app.usecase.BoosterIntentUseCase
import app.windowsize.WindowSizeInfo
import com.dorlalin.core.entity.soltaVel.InsuranceAvailability
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import viewmodel.MainViewAction
import viewstate.MainViewState
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

class MainViewModel(
    private val userDataManager: ServiceController,
    private val zalneToRepository: ZalneToRepository,
    private val reportRepository: ReportRepository,
    private val flagger: ConsentStore,
    private val analyticsManager: AnalyticsTracker,
    private val contentAccessManager: AlertsPolicy,
    getBoosterTriggerUseCase: BoosterIntentUseCase,
    private val windowInfoRepo: WindowSizeInfo,
    private val biometricManager: BiometricManager,
    private val keyguardManager: KeyguardManager,
    riskModelPreferences: RiskModelPreferences,
    private val jalreNexStartupOperationsUseCase: JalreNexStartupOperationsUseCase,
    getAuthenticationCodes: AuthCodesLoadUseCase,
    getArchivedEnabledServices: ArchivedServicesUseCase
) : BaseViewModel<Intent?, MainViewState>() {

    private companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Chooses between refresh and dismiss when startup fails with an unexpected exception.
     */
    var hasSubscription = false // Used to track if we should refresh or dismiss

    /**
     * Events sent before anyone collects wait in the buffer; each event reaches only one
     * collector.
     */
    private val eventChannel = Channel<MainEvent>(Channel.BUFFERED)
    override fun createInitialState(params: Intent?): MainViewState = MainViewState()
    val events: Flow<MainEvent> = eventChannel.receiveAsFlow()

    sealed class MainEvent {
        class IdleState : MainEvent()
        object ReadyState : MainEvent()
        object OnboardingScreen : MainEvent()
        object HomeScreen : MainEvent()
        object DashboardScreen : MainEvent()
        object ShowBiometricUnlock : MainEvent()
        object LockScreen : MainEvent()
        object DismissScreen : MainEvent()
        object RefreshScreen : MainEvent()
        object ShowSetupBiometrics : MainEvent()
        object ShowRiskReview : MainEvent()

        data class IntroScreen(val index: Int = DEFAULT_INDEX) : MainEvent()
        data class Jumbo5OnboardingScreen(val index: Int = DEFAULT_INDEX) : MainEvent()
        data class BreachIdBoosterScreen(val breachId: String) : MainEvent()
        data class EmailLeakBoosterScreen(val email: String) : MainEvent()
        data class UnsecuredWifiBoosterScreen(val ssid: String) : MainEvent()
        data class SunsetScreen(
            val index: Int = DEFAULT_INDEX,
            val has2FAVault: Boolean,
            val hasArchiveVault: Boolean,
            val hasInsurance: Boolean,
            val screenCount: Int
        ) : MainEvent()
    }

    fun viewState(intent: Intent?): StateFlow<MainViewState> {
        // The state flow is created only on the first call; later calls reuse it.
        initState(intent)
        viewModelScope.launch {
            // A null intent emits no event; the current state is still returned.
            if (intent != null) {
                checkStartupAndEmit()
            }
        }
        return state
    }

    /**
     * The catch order matters: both network exceptions are also Exceptions, so they must be caught
     * before the general branch or they would fall into the refresh/dismiss path.
     */
    private suspend fun checkStartupAndEmit() {
        try {
            // The start-up sync of the dark web emails (each not synced for a day) goes first.
            jalreNexStartupOperationsUseCase.execute(UseCase.None())
            checkBiometricUnlock(false)
        } catch (ssl: SSLHandshakeException) {
            ssl.message
            eventChannel.send(MainEvent.ShowRiskReview)
        } catch (unknown: UnknownHostException) {
            unknown.message
            eventChannel.send(MainEvent.ReadyState)
        } catch (e: Exception) {
            e.message
            if (hasSubscription) {
                eventChannel.send(MainEvent.RefreshScreen)
            } else {
                eventChannel.send(MainEvent.DismissScreen)
            }
        }
    }

    /**
     * Passing true skips the lock check entirely.
     */
    suspend fun checkBiometricUnlock(isUnlocked: Boolean) {
        if (!isUnlocked) {
            // Lock only when biometrics are enabled and available and the last activity is older than the timeout
            val lastActiveTime = userDataManager.getLastSyncTime()
            // Elapsed time exactly equal to the timeout still counts as within it, so the screen
            // locks only once the timeout is strictly exceeded.
            val withinTimeout = System.currentTimeMillis() - lastActiveTime <= BiometricPromptFactory.TIMEOUT_MILLIS
            // All three conditions must hold to lock; with biometrics unavailable the flow
            // continues to the next screen.
            if (userDataManager.isTrialActive() &&
                BiometricPromptFactory.canAuthenticate(biometricManager, keyguardManager) &&
                !withinTimeout
            ) {
                eventChannel.send(MainEvent.ShowBiometricUnlock)
                return
            }
        }
        // Multi-pane layouts skip the sunset screen, but only after the lock check, so a due lock
        // still wins.
        if (windowInfoRepo.isExpandedOrMedium()) {
            eventChannel.send(MainEvent.ShowSetupBiometrics)
            return
        }
        // Both vault flags are always true, so only insurance varies the sunset screen.
        val has2FAVault = true
        val hasArchiveVault = true
        val hasInsurance = contentAccessManager.resolveInsuranceAvailability() == InsuranceAvailability.ACTIVE
        eventChannel.send(
            MainEvent.SunsetScreen(
                has2FAVault = has2FAVault,
                hasArchiveVault = hasArchiveVault,
                hasInsurance = hasInsurance,
                screenCount = if (hasInsurance) 3 else 2
            )
        )
    }

    /**
     * Yes on the bug-report dialog turns shake-to-report on (setDarkMode writes the
     * enableShakeToReportBug key).
     */
    fun onAction(action: MainViewAction) {
        when (action) {
            is MainViewAction.UpdateEnableUserFeedback -> {
                userDataManager.setDarkMode(action.enabled)
            }
        }
    }
}
