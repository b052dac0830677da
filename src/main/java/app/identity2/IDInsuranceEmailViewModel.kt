/*
 * Drives the email entry step. The first time its state is initialized, it copies the risk model
 * email into the insurance prefs if none is saved, builds an email input item from the stored
 * value and publishes it in a screen model. onNextClicked sends EmailNextEvent through
 * eventChannel, which the UI reads as eventFlow.
 */
package app.identity2

import android.annotation.SuppressLint
import android.content.Context
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import app.identity.IDInsuranceEmailModel
import app.identity.IDInsuranceEmailScreen
import app.identity.IDInsuranceEmailViewState
import app.riskfactor.RiskModelPreferences
import app.riskstate.IdInsurancePrefs
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import app.chat.text.isEmail
import com.dorlalin.R
import com.dorlalin.core.entity.form.InputItem
import kotlinx.coroutines.flow.MutableStateFlow

@SuppressLint("StaticFieldLeak")
class IDInsuranceEmailViewModel(
    private val context: Context,
    private val riskPreferences: RiskModelPreferences,
    val idInsurancePreferences: IdInsurancePrefs
) : BaseViewModel<ViewEvent, IDInsuranceEmailViewState>() {

    // Buffered channel for one-off navigation events, exposed as a flow
    val eventChannel = Channel<EmailEvent>(Channel.BUFFERED)
    /**
     * Each event goes to one collector only, and events sent while nobody is collecting wait in
     * the buffer.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    sealed class EmailEvent {
        object EmailNextEvent : EmailEvent()
    }

    override fun createInitialState(params: ViewEvent?): IDInsuranceEmailViewState {
        return IDInsuranceEmailViewState(null)
    }

    override fun initState(params: ViewEvent?): MutableStateFlow<IDInsuranceEmailViewState> {
        // Captured before super.initState so that seeding and model building run only when the
        // state was not yet initialized; later calls just return the flow.
        val wasInitialized = isStateInitialized()
        val state = super.initState(params)
        if (!wasInitialized) {
            val getSavedEmail = idInsurancePreferences.idInsuranceEmail
            // A null, empty or whitespace-only saved value is replaced by the risk model email.
            if (getSavedEmail.isNullOrBlank()) {
                idInsurancePreferences.setIdInsuranceEmail(riskPreferences.getEmail())
            }
            val idInsuranceEmail = idInsurancePreferences.idInsuranceEmail.orEmpty()
            // A blank value is never flagged, and a non-blank value is flagged exactly when
            // isEmail rejects it.
            val isInvalid = !idInsuranceEmail.isBlank() && !idInsuranceEmail.isEmail()

            val emailItem = InputItem(
                id = "email",
                inputType = android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                label = context.getString(
                    R.string.email_label
                ),
                errorLabel = context.getText(
                    R.string.onboarding_1_error_text
                ),
                showError = isInvalid,
                text = idInsuranceEmail
            )
            setState(
                IDInsuranceEmailModel(
                    icon = R.drawable.risk_blue_search_icon,
                    title = context.getString(
                        R.string.id_insurance_what_is_your_email
                    ),
                    ctaLabel = context.getString(
                        R.string.onboarding_next
                    ),
                    emailInputItem = emailItem
                )
            )
        }
        return state
    }

    /**
     * Wraps the model in a ScreenModel, then writes a copy of the current view state carrying that
     * model back into the state flow.
     */
    private fun setState(model: IDInsuranceEmailModel) {
        val screen = IDInsuranceEmailScreen.ScreenModel(model)
        val stateFlow = state
        stateFlow.value = currentViewState.copy(
            model = screen.model
        )
    }

}
