/*
 * Drives the first name entry step. The first time its state is initialized, it builds a prefilled
 * first name input item and publishes it, with icon, title and button label, into the state flow.
 * Navigation events go out through eventChannel, read as eventFlow, and onNextClicked chooses
 * between FirstNameNextEvent and ConfirmInfoReturnEvent.
 */
package app.identity2

import android.annotation.SuppressLint
import android.content.Context
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import account.AccountManager
import app.identity.IDInsuranceFirstNameModel
import app.identity.IDInsuranceFirstNameScreen
import app.identity.IDInsuranceFirstNameViewState
import app.riskstate.IdInsurancePrefs
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import com.dorlalin.R
import com.dorlalin.core.entity.form.InputItem
import kotlinx.coroutines.flow.MutableStateFlow

@SuppressLint("StaticFieldLeak")
class IDInsuranceFirstNameViewModel(
    private val context: Context,
    val idInsurancePreferences: IdInsurancePrefs,
    private val accountManager: AccountManager
) : BaseViewModel<ViewEvent, IDInsuranceFirstNameViewState>() {

    // Buffered channel for one-off navigation events, exposed as a flow
    val eventChannel = Channel<FirstNameEvent>(Channel.BUFFERED)
    /**
     * Each event is delivered to a single collector, and events sent before collection starts stay
     * in the buffer.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    sealed class FirstNameEvent {
        object FirstNameNextEvent : FirstNameEvent()
        object ConfirmInfoReturnEvent : FirstNameEvent()
    }

    override fun createInitialState(params: ViewEvent?): IDInsuranceFirstNameViewState {
        return IDInsuranceFirstNameViewState(null)
    }

    override fun initState(params: ViewEvent?): MutableStateFlow<IDInsuranceFirstNameViewState> {
        // Captured before super.initState so that the model is built only when the state was not
        // yet initialized.
        val wasInitialized = isStateInitialized()
        val state = super.initState(params)
        if (!wasInitialized) {
            val headerIconResId = R.drawable.risk_blue_search_icon

            val titleText = context.getString(R.string.id_insurance_what_is_first_name)

            val buttonText = context.getString(R.string.onboarding_next)

            // The prefill uses the insurance first name whenever it is non-null, even if empty,
            // and falls back to the account prefs key only on null.
            val inputItem = InputItem(
                id = "firstName",
                label = context.getString(
                    R.string.first_name_label
                ),
                errorLabel = context.getString(
                    R.string.first_name_field_empty
                ),
                text = idInsurancePreferences.idInsuranceFirstName
                    ?: accountManager.prefs.getString("user_first_name_key", null)
            )

            setState(
                IDInsuranceFirstNameModel(
                    icon = headerIconResId,
                    title = titleText,
                    ctaLabel = buttonText,
                    firstNameInputItem = inputItem
                )
            )
        }
        return state
    }

    /**
     * Replaces only the model inside the current view state and keeps its other fields as copied.
     */
    private fun setState(model: IDInsuranceFirstNameModel) {
        val screen = IDInsuranceFirstNameScreen.ScreenModel(model)
        val stateFlow = state
        stateFlow.value = currentViewState.copy(
            model = screen.model
        )
    }

}
