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
    val eventFlow = eventChannel.receiveAsFlow()

    sealed class FirstNameEvent {
        object FirstNameNextEvent : FirstNameEvent()
        object ConfirmInfoReturnEvent : FirstNameEvent()
    }

    override fun createInitialState(event: ViewEvent): IDInsuranceFirstNameViewState {
        return IDInsuranceFirstNameViewState(null)
    }

    /**
     * The field is built only on the first start, since isStateInitialized is read before
     * super.start.
     */
    override fun start(event: ViewEvent): MutableStateFlow<IDInsuranceFirstNameViewState> {
        val wasInitialized = isStateInitialized()
        val state = super.start(event)
        if (!wasInitialized) {
            val headerIconResId = R.drawable.risk_blue_search_icon

            val titleText = context.getString(R.string.id_insurance_what_is_first_name)

            val buttonText = context.getString(R.string.onboarding_next)

            val inputItem = InputItem(
                type = "firstName",
                label = context.getString(
                    R.string.first_name_label
                ),
                errorText = context.getString(
                    R.string.first_name_field_empty
                ),
                text = idInsurancePreferences.getIdInsuranceFirstName()
                    ?: accountManager.prefs.getString("user_first_name_key", null),
                important = true
            )

            setState(
                IDInsuranceFirstNameModel(
                    headerIconResId = headerIconResId,
                    titleText = titleText,
                    buttonText = buttonText,
                    inputItem = inputItem
                )
            )
        }
        return state
    }

    /**
     * Only the model is replaced; other fields of the current view state are kept.
     */
    private fun setState(model: IDInsuranceFirstNameModel) {
        val screen = IDInsuranceFirstNameScreen.Ready(model)
        val stateFlow = getState()
        stateFlow.value = currentViewState.copy(
            model = screen.model
        )
    }

}
