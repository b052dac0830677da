/*
 * Builds the ID insurance last-name entry screen and carries its one-shot navigation events. On
 * the first initState call it puts a model into the inherited state, and later calls leave the
 * existing state alone. The input starts with the saved ID insurance last name, or with the
 * account's last name when none is saved. OnNextClickedCoroutine reads the preferences exposed
 * here and sends NavigationTarget values into eventChannel, and the screen collects them through
 * eventFlow.
 */
package app.identity2

import android.annotation.SuppressLint
import android.content.Context
import account.AccountManager
import app.identity.IDInsuranceLastNameModel
import app.identity.IDInsuranceLastNameScreen
import app.identity.IDInsuranceLastNameViewState
import app.riskfactor.RiskModelPreferences
import app.riskstate.IdInsurancePrefs
import app.ui.base.BaseViewModel
import app.ui.base.NoArgs
import com.dorlalin.R
import com.dorlalin.core.entity.form.InputItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

@SuppressLint("StaticFieldLeak")
class IDInsuranceLastNameViewModel(
    private val context: Context,
    val riskPreferences: RiskModelPreferences,
    val idInsurancePreferences: IdInsurancePrefs,
    private val accountManager: AccountManager
) : BaseViewModel<NoArgs, IDInsuranceLastNameViewState>() {

    /**
     * The buffer lets the click handlers send without suspending until the buffer fills, even
     * while no collector is active.
     */
    val eventChannel = Channel<NavigationTarget>(Channel.BUFFERED)

    /**
     * receiveAsFlow hands each event to only one collector, so an event is consumed once and not
     * replayed to a second collector.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    override fun createInitialState(params: NoArgs?): IDInsuranceLastNameViewState {
        return IDInsuranceLastNameViewState()
    }

    override fun initState(params: NoArgs?): MutableStateFlow<IDInsuranceLastNameViewState> {
        // Checked before starting so the screen is only built on the first start
        val wasInitialized = isStateInitialized
        val result = super.initState(params)

        if (!wasInitialized) {
            // The field starts with the saved ID insurance last name, or the account last name
            // when none is saved..
            showScreen(
                IDInsuranceLastNameModel(
                    icon = R.drawable.risk_blue_search_icon,
                    title = context.getString(R.string.id_insurance_and_your_last_name),
                    ctaLabel = context.getString(R.string.onboarding_next),
                    lastNameInputItem = InputItem(
                        id = "lastName",
                        label = context.getString(R.string.last_name_label),
                        errorLabel = context.getString(R.string.last_name_field_empty),
                        text = idInsurancePreferences.idInsuranceLastName
                            ?: accountManager.prefs.getString("user_last_name_key", null)
                    )
                )
            )
        }

        return result
    }

    /**
     * Replaces the whole state value, so a new model drops anything held in the previous one.
     */
    private fun showScreen(model: IDInsuranceLastNameModel) {
        val screen = IDInsuranceLastNameScreen.ScreenModel(model)
        state.value = IDInsuranceLastNameViewState(screen.model)
    }

    /**
     * OnNextClickedCoroutine chooses between these two targets from the confirm-info and
     * email-update flags.
     */
    sealed class NavigationTarget {
        object ConfirmInfoScreen : NavigationTarget()
        object NextScreen : NavigationTarget()
    }
}
