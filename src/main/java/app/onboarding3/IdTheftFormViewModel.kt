/*
 * Shows an identity-theft enrollment form prefilled from stored preferences. initState launches a
 * coroutine that builds the form with buildIdTheftForm(false) and publishes it; until then the
 * state holds the empty initial value. buildIdTheftForm reads the email and names from riskPrefs
 * on every call, flags an email that fails isEmail, and picks the button label from the insurance
 * availability. isSubmittingForm disables every input. publishState treats a null model as
 * loading. The collaborators and eventChannel are internal so module code can drive the form;
 * goalTracker is taken but not stored.
 */
package app.onboarding3

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.alerts.AlertsPolicy
import app.chat.text.isEmail
import app.analytics2.AnalyticsTracker
import app.model.RiskIDTheftFormModel
import app.model.RiskIdTheftFormScreenState
import app.model.RiskIDTheftFormViewState
import app.riskfactor.RiskModelPreferences
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import app.usecase.insurance.EnrollInsuranceUseCase
import app.di3.ServiceManager
import app.riskfactor.RiskFactorGoalTracker
import app.allevex.dao.AlleVexService
import com.dorlalin.R
import com.dorlalin.core.entity.alerts.AlertData
import com.dorlalin.core.entity.form.InputItem
import com.dorlalin.core.entity.soltaVel.InsuranceAvailability
import com.dorlalin.core.entity.onboarding.v2.InsuranceFormScreenItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class IdTheftFormViewModel(
    private val context: Context,
    internal val preferences: RiskModelPreferences,
    internal val insuranceEnrollmentUseCase: EnrollInsuranceUseCase,
    internal val analyticsManager: AnalyticsTracker,
    internal val serviceManager: ServiceManager,
    internal val contentAccessManager: AlertsPolicy,
    internal val alleVexService: AlleVexService,
    goalTracker: RiskFactorGoalTracker,
) : BaseViewModel<ViewEvent, RiskIDTheftFormViewState>() {
    /**
     * Internal, so that only module code can send events, while the screen collects eventFlow.
     */
    internal val eventChannel = Channel<Event>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * What the enrolment sends: the stored values the form shows (buildIdTheftForm reads them from
     * preferences), until a field is edited.
     */
    var firstName = preferences.riskPrefs.getString("firstName", null).orEmpty()
    var lastName = preferences.riskPrefs.getString("lastName", null).orEmpty()
    /**
     * Taken from getEmail(), not from the "email" key that buildIdTheftForm reads.
     */
    var email = preferences.getEmail()

    override fun createInitialState(event: ViewEvent?): RiskIDTheftFormViewState {
        return RiskIDTheftFormViewState()
    }

    override fun initState(event: ViewEvent?): MutableStateFlow<RiskIDTheftFormViewState> {
        // Captured before super.initState so the block runs only the first time.
        val isInitialized = isStateInitialized
        val stateFlow = super.initState(event)
        if (!isInitialized) {
            viewModelScope.launch {
                publishState(buildIdTheftForm(false))
            }
        }

        return stateFlow
    }

    internal fun buildIdTheftForm(
        isSubmittingForm: Boolean
    ): RiskIDTheftFormModel {
        // This local shadows the email property, so the form always shows the stored pref and
        // never the edited value.
        val email = preferences.riskPrefs.getString("email", null)
        val inputEmail = !email.isNullOrBlank()
        // null or blank gives no error, "abc" gives an error, and a valid address gives none; an
        // empty field is not flagged here.
        val isInvalidEmail = inputEmail && !email.isEmail()
        val title = context.getString(R.string.risk_activate_id_theft_title)
        val subtitle = context.getString(R.string.risk_activate_id_theft_form)
        // ACTIVE switches the button to the already-connected label; any other availability shows
        // the activation label.
        val insuranceState = contentAccessManager.resolveInsuranceAvailability()

        val primaryCtaLabel = context.getString(
            when (insuranceState) {
                InsuranceAvailability.ACTIVE -> R.string.connect_service_already_connected
                else -> R.string.risk_activate_identity_theft
            }
        )

        return RiskIDTheftFormModel(
            title = title,
            subtitle = subtitle,
            primaryCtaLabel = primaryCtaLabel,
            isSubmittingForm = isSubmittingForm,
            form = InsuranceFormScreenItem(
                emailInputItem = InputItem(
                    id = "email",
                    label = context.getString(R.string.email_label),
                    errorLabel = context.getText(R.string.onboarding_1_error_text),
                    showError = isInvalidEmail,
                    text = email,
                    enabled = !isSubmittingForm
                ),
                firstNameInputItem = InputItem(
                    id = "firstName",
                    label = context.getString(R.string.first_name_label),
                    errorLabel = context.getString(R.string.first_name_field_empty),
                    text = preferences.riskPrefs.getString("firstName", null),
                    enabled = !isSubmittingForm
                ),
                lastNameInputItem = InputItem(
                    id = "lastName",
                    label = context.getString(R.string.last_name_label),
                    errorLabel = context.getString(R.string.last_name_field_empty),
                    text = preferences.riskPrefs.getString("lastName", null),
                    enabled = !isSubmittingForm
                )
            )
        )
    }

    /**
     * publishState() with no argument gives isLoading = true and a null model; any model gives
     * isLoading = false.
     */
    internal fun publishState(model: RiskIDTheftFormModel? = null) {
        val content = RiskIdTheftFormScreenState.ScreenModel(
            model == null,
            model
        )
        state.value = RiskIDTheftFormViewState(
            content.isLoading,
            content.model
        )
    }

    /**
     * Events for the form screen: an error dialog with optional alert data, back, dismiss, submit
     * and done.
     */
    sealed class Event {
        data class ShowErrorDialog(val alertData: AlertData?) : Event()
        data object Back : Event()
        data object Dismiss : Event()
        data object Submit : Event()
        data object Done : Event()
    }
}
