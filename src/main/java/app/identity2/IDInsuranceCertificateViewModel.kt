/*
 * Builds the insurance certificate screen once per view model and passes the Next tap on as a
 * one-shot event. On the first initState it logs the analytics source from Args. It then reads the
 * price label and score from RiskState and swaps the resulting model into the view state. Later
 * calls return the existing state unchanged, and the screen collects events to react to
 * NextClicked.
 */
package app.identity2

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.identity.IDInsuranceCertificateModel
import app.identity.IDInsuranceCertificateScreen
import app.identity.IDInsuranceCertificateViewState
import app.riskstate.RiskState
import app.ui.base.BaseViewModel
import com.dorlalin.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class IDInsuranceCertificateViewModel(
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val insuranceEntitlementRepo: RiskState
) : BaseViewModel<IDInsuranceCertificateViewModel.Args?, IDInsuranceCertificateViewState>() {

    /**
     * Buffered, so the send from onNextClicked normally completes without waiting for a collector.
     * receiveAsFlow hands each event to one collector only, so a tap is consumed once rather than
     * replayed.
     */
    private val eventChannel = Channel<CertificateEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    override fun initState(params: Args?): MutableStateFlow<IDInsuranceCertificateViewState> {
        // Read before super.initState, so a repeated start returns the existing state without logging
        // analytics or rebuilding the certificate.
        val isInitialized = isStateInitialized()
        val state = super.initState(params)
        if (isInitialized) {
            return state
        }
        analyticsManager.logEvent("identityInsuranceCertificate", params?.analyticSource)
        val formattedPrice = insuranceEntitlementRepo.getLabel()
        // Only a score of exactly 1_000_000 picks the million-coverage badge; any other value,
        // such as 25_000, gets the standard one.
        val icon = if (insuranceEntitlementRepo.getScore() == 1_000_000) {
            R.drawable.insurance_subscribed_million
        } else {
            R.drawable.insurance_subscribed
        }
        val result = IDInsuranceCertificateScreen.ScreenModel(
            IDInsuranceCertificateModel(
                icon,
                context.getString(R.string.id_insurance_congratulations_you_are_covered),
                context.getString(R.string.id_insurance_covered, formattedPrice),
                context.getString(R.string.onboarding_next)
            )
        )
        // Only the model is replaced; the rest of the view state is kept.
        state.value = currentViewState.copy(model = result.model)
        return state
    }

    fun onNextClicked() {
        viewModelScope.launch {
            eventChannel.send(CertificateEvent.NextClicked)
        }
    }

    data class Args(
        val isOnboarding: Boolean,
        val analyticSource: String?
    )

    /**
     * Starts with no model; initState fills it in on first start.
     */
    override fun createInitialState(params: Args?) = IDInsuranceCertificateViewState(null)

    sealed class CertificateEvent {
        object NextClicked : CertificateEvent()
    }
}
