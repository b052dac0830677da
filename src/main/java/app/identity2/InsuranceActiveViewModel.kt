/*
 * Backs the insurance-active screen. Its initial state comes from the launch flag, the label from
 * the entitlement state, and whether IDENTITY_RESTORATION_US is allowed. Screen actions go out as
 * InsuranceActiveEvent values on a buffered channel that is read as a flow. On the first initState
 * call it creates the state and immediately launches a refresh coroutine in viewModelScope to
 * update the content.
 */
package app.identity2

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import app.feature.Feature
import app.identity.InsuranceActiveViewState
import app.identity.RetrievedScreenState
import app.injection.ConsentStore
import app.riskstate.RiskState
import app.ui.base.BaseViewModel
import app.usecase.PlaceholderUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class InsuranceActiveViewModel(
    val getInsuranceActiveScreenUiUseCase: PlaceholderUseCase,
    val insuranceEntitlementRepo: RiskState,
    val flagger: ConsentStore
) : BaseViewModel<Boolean, InsuranceActiveViewState>() {

    sealed class InsuranceActiveEvent {
        object CallSupportClicked : InsuranceActiveEvent()
        object RetryClicked: InsuranceActiveEvent()
        object DismissClicked: InsuranceActiveEvent()
        object BackClicked : InsuranceActiveEvent()

    }

    /**
     * The channel is buffered so that sends from the helper coroutines, such as the call-support
     * action, do not wait for a collector.
     */
    val eventChannel = Channel<InsuranceActiveEvent>(Channel.BUFFERED)

    val eventFlow = eventChannel.receiveAsFlow()

    override fun createInitialState(event: Boolean?): InsuranceActiveViewState {
        // A null launch value counts as false, so only an explicit true marks the insurance as
        // newly activated.
        val isNewlyActivated = event == true
        val formattedPriceInsuranceLevel =  insuranceEntitlementRepo.getLabel()
        val showInHouseIdRestorationFlow = flagger.isAllowed(Feature.IDENTITY_RESTORATION_US)


        return InsuranceActiveViewState(
            true,
            isNewlyActivated,
            showInHouseIdRestorationFlow,
            formattedPriceInsuranceLevel,
            null,
            null
        )
    }

    override fun initState(intent: Boolean?): MutableStateFlow<InsuranceActiveViewState> {
        // This guard means a repeated initState call neither replaces the existing state nor
        // launches a second refresh coroutine.
        if (!isStateInitialized()) {
            // instantiate state
            state = MutableStateFlow(createInitialState(intent))

            // once created refresh content
            viewModelScope.launch {
                InsuranceActiveRefreshScreenCoroutine(this@InsuranceActiveViewModel).run()
            }
        }
        return state
    }
}
