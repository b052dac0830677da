/*
 * Prepares the identity-theft activation offer: a title, a primary call-to-action label and two
 * comparison cards, the first filled in with the user's stored email. Unlike the demographic and
 * Wi-Fi view models, it does not check whether state already exists, so every initState call
 * launches loadViewState in viewModelScope and rebuilds the model. The view state holds only that
 * model and starts as null. A buffered channel exposed as eventFlow carries one-off events such as
 * StartEvent.
 */
package app.onboarding3

import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import app.riskfactor.RiskModelPreferences
import app.analytics2.AnalyticsTracker
import app.riskstate.RiskState
import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.model.RiskActivateIDTheftModel
import app.model.RiskActivateIDTheftViewState
import com.dorlalin.R
import com.dorlalin.core.entity.onboarding.v2.WithJumboCardScreenItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class InsuranceEntitlementViewModel(
	private val context: Context,
	private val preferences: RiskModelPreferences,
	internal val analyticsManager: AnalyticsTracker,
	private val insuranceEntitlementRepo: RiskState
) : BaseViewModel<ViewEvent, RiskActivateIDTheftViewState>() {
	/**
	 * Internal so the screen's continuations can send. Callers observe eventFlow, where each event
	 * reaches one collector.
	 */
	internal val eventChannel = Channel<InsuranceEvent>(Channel.BUFFERED)
	val eventFlow = eventChannel.receiveAsFlow()

	/**
	 * The model is null until loadViewState assigns one.
	 */
	override fun createInitialState(event: ViewEvent?): RiskActivateIDTheftViewState =
		RiskActivateIDTheftViewState(null)

	override fun initState(event: ViewEvent?): MutableStateFlow<RiskActivateIDTheftViewState> {
		return super.initState(event).apply {
			// This runs on every call, including repeated ones, because nothing checks for
			// existing state first.
			viewModelScope.launch { loadViewState() }
		}
	}

	private fun loadViewState() {
		// The email is read again on each load and passed as the format argument of the first
		// card's subtitle.
		val email = preferences.getEmail()
		// The with-Jumbo card comes first and carries an animation; the without-Jumbo card
		// follows with none. Both use white text.
		val model = RiskActivateIDTheftModel(
			title = context.getString(R.string.risk_stolen_bank_info),
			primaryCtaLabel = context.getString(R.string.risk_activate_identity_theft),
			list = listOf(
				WithJumboCardScreenItem(
					imageRes = R.drawable.risk_id_theft_with_jumbo,
					lottieRes = R.raw.onboarding_soltavel,
					backgroundColor = R.color.risk_data_breach_with_jumbo,
					titleLabel = context.getString(R.string.risk_with_jumbo_pro),
					titleLabelColor = R.color.white,
					subtitleLabel = context.getString(R.string.risk_identity_theft_with_jumbo, email),
					subtitleLabelColor = R.color.white,
				),
				WithJumboCardScreenItem(
					imageRes = R.drawable.risk_id_theft_without_jumbo,
					backgroundColor = R.color.risk_data_breach_without_jumbo,
					titleLabel = context.getString(R.string.risk_without_jumbo_pro),
					titleLabelColor = R.color.white,
					subtitleLabel = context.getString(R.string.risk_identity_theft_without_jumbo),
					subtitleLabelColor = R.color.white,
				),
			),
		)
		// Each run replaces the previous value instead of merging with it.
		state.value = RiskActivateIDTheftViewState(model)
	}

	/**
	 * StartEvent is the only event defined here.
	 */
	sealed class InsuranceEvent {
		object StartEvent : InsuranceEvent()
	}
}
