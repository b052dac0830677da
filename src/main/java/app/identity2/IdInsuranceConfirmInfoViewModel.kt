/*
 * Holds the state of the confirm-info screen. It builds a display model from string resources and
 * the stored first name, last name and email, then publishes it by copying it into the current
 * view state. Actions that are not state, such as edit requests, error dialogs and URL opening,
 * travel as ConfirmInfoEvent values through a buffered channel exposed as a flow. The coroutines
 * in this package call updateState(buildUiState(...)) and send on eventChannel. Because
 * buildUiState reads the preferences each time, the model shows whatever the preferences hold when
 * it is rebuilt.
 */
package app.identity2

import android.annotation.SuppressLint
import android.content.Context
import app.analytics2.AnalyticsTracker
import app.di3.ServiceManager
import app.identity.IDInsuranceConfirmInfoModel
import app.identity.IDInsuranceConfirmInfoScreen
import app.identity.IDInsuranceConfirmInfoViewState
import app.riskstate.IdInsurancePrefs
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import app.usecase.insurance.EnrollInsuranceUseCase
import com.dorlalin.R
import com.dorlalin.core.entity.alerts.AlertData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

@SuppressLint("StaticFieldLeak")
class IdInsuranceConfirmInfoViewModel (
    val context: Context,
    val idInsurancePreferences: IdInsurancePrefs,
    val insuranceEnrollmentUseCase: EnrollInsuranceUseCase,
    val analyticsManager: AnalyticsTracker,
    val serviceManager: ServiceManager

) : BaseViewModel<ViewEvent, IDInsuranceConfirmInfoViewState>() {

    sealed class ConfirmInfoEvent {
        data class OpenUrl(val url: String) : ConfirmInfoEvent()
        object EditInfoRequest : ConfirmInfoEvent()
        object EditEmailRequest : ConfirmInfoEvent()
        object ContinueClicked : ConfirmInfoEvent()
        object CloseClicked : ConfirmInfoEvent()
        data class ShowErrorDialog(val alertData: AlertData?) : ConfirmInfoEvent()
    }

    /**
     * With Channel.BUFFERED, send returns without suspending until the buffer is full, so
     * coroutines can emit events before the UI starts collecting.
     */
    val eventChannel = Channel<ConfirmInfoEvent>(Channel.BUFFERED)

    /**
     * receiveAsFlow gives each event to only one collector, and an event already taken by one
     * collector is not replayed to another.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    override fun createInitialState(event: ViewEvent?): IDInsuranceConfirmInfoViewState {
        // The state starts with a null model, and initState fills in the real screen model.
        return IDInsuranceConfirmInfoViewState(null)
    }

    override fun initState(intent: ViewEvent?): MutableStateFlow<IDInsuranceConfirmInfoViewState> {
        // Only build the screen on the first start
        val wasStateInitialized = isStateInitialized()
        val state = super.initState(intent)
        if (!wasStateInitialized) {
            updateState(buildUiState(false))
        }
        return state
    }

    fun updateState(model: IDInsuranceConfirmInfoModel) {
        val screen = IDInsuranceConfirmInfoScreen.ScreenModel(
            model
        )
        // The new model becomes the first constructor argument of a copy of the current view
        // state, and any other fields keep their values.
        state.value = currentViewState.copy(screen.model)
    }

    fun buildUiState(isSubmitButtonLoading: Boolean): IDInsuranceConfirmInfoModel {

        val idVerificationLogoResoure = R.drawable.risk_blue_search_icon as Int
        val subtitle = context.getString(R.string.id_insurance_does_this_look_right)
        val footnotes =  context.getString(R.string.id_insurance_see_terms)

        // These are read from the preferences on every call, so values saved elsewhere appear the
        // next time the model is built.
        val firstName = idInsurancePreferences.idInsuranceFirstName
        val lastName = idInsurancePreferences.idInsuranceLastName
        val email = idInsurancePreferences.idInsuranceEmail
        val yesLabel = context.getString(R.string.yes_label)
        val editLabel = context.getString(R.string.id_insurance_edit_information)

        return IDInsuranceConfirmInfoModel(
            idVerificationLogoResoure,
            subtitle,
            firstName,
            lastName,
            email,
            footnotes,
            yesLabel,
            editLabel,
            isSubmitButtonLoading
        )
    }

}
