package app.onboarding3

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.model.RiskActivateIDTheftViewState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class InsuranceEntitlementViewModel(
	private val context: Context,
	preferences: RiskModelPreferences,
	private val analyticsManager: AnalyticsTracker,
	private val insuranceEntitlementRepo: RiskState
) : BaseViewModel() {
	/**
	 * Private so that only this class sends. Callers observe eventFlow, where each event reaches
	 * one collector.
	 */
	private val eventChannel = Channel<InsuranceEvent>(Channel.BUFFERED)
	val eventFlow = eventChannel.receiveAsFlow()

	override fun createInitialState(event: ViewEvent?): RiskActivateIDTheftViewState =
		RiskActivateIDTheftViewState(null)

	/**
	 * There is no isStateInitialized guard here, so every initState call launches another run of
	 * the lambda.
	 */
	override fun initState(event: ViewEvent?): MutableStateFlow<RiskActivateIDTheftViewState> {
		return super.initState(event).apply {
			viewModelScope.launch(block = RiskActivateIdTheftViewStateLambda(this@InsuranceEntitlementViewModel))
		}
	}

	sealed class InsuranceEvent {
		object StartEvent : InsuranceEvent()
	}
}
