/*
 * Builds the view state for the family circle confirmation screen from the stored names and
 * localized strings, and turns user clicks into one-shot effects sent through a buffered channel.
 * initState fills in the model only the first time the state is set up. onConfirmClicked shows a
 * loading model, runs the circle creation use case with the stored first and last names, clears
 * loading, and then sends a navigate effect or an error effect. The other click handlers either
 * send an effect or run a first-name or last-name click handler with this view model.
 */
package app.circle.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.circle.CreateCircleUseCase
import app.circle.state.CircleConfirmInfoModel
import app.circle.state.CircleConfirmInfoScreenState
import app.circle.state.CircleConfirmInfoViewState
import app.ui.base.BaseViewModel
import app.ui.base.NoArgs
import circle.repo.CircleRepository
import com.dorlalin.R
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.core.entity.alerts.AlertData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.interactor.execute

@SuppressLint("StaticFieldLeak")
class CircleConfirmInfoViewModel(
    private val context: Context,
    private val circleRepo: CircleRepository,
    private val createCircleUseCase: CreateCircleUseCase
) : BaseViewModel<NoArgs, CircleConfirmInfoViewState>() {

    /**
     * A buffered channel keeps effects sent while no one is collecting until a collector arrives.
     * receiveAsFlow hands each effect to exactly one collector, once.
     */
    internal val events = Channel<CircleConfirmInfoEffect>(Channel.BUFFERED)
    val effects = events.receiveAsFlow()

    override fun createInitialState(args: NoArgs?): CircleConfirmInfoViewState {
        return CircleConfirmInfoViewState(model = null)
    }

    override fun initState(args: NoArgs?): MutableStateFlow<CircleConfirmInfoViewState> {
        // Read before super, which initializes the state
        val wasInitialized = isStateInitialized()
        return super.initState(args)
            .apply {
                // Later calls keep the existing model, including any loading flag, instead of
                // rebuilding it from the repository.
                if (!wasInitialized)
                    emitConfirmInfoState(buildInfoState())
            }
    }

    /**
     * Wraps the model in ScreenModel and copies its model back into the view state. The cast
     * requires the current view state to be a CircleConfirmInfoViewState.
     */
    fun emitConfirmInfoState(newState: CircleConfirmInfoModel) {
        val screenModel = CircleConfirmInfoScreenState.ScreenModel(model = newState)
        (currentViewState as CircleConfirmInfoViewState).run {
            state.value = copy(model = screenModel.model)
        }
    }

    /**
     * The names are read from the repository on every call, so the model shows their current
     * values. isLoading defaults to false, so calling with no arguments also clears loading.
     */
    fun buildInfoState(isLoading: Boolean = false) = CircleConfirmInfoModel(
        R.drawable.risk_blue_search_icon,
        context.getString(R.string.id_insurance_does_this_look_right),
        circleRepo.getUserFirstName(CircleType.FAMILY),
        circleRepo.getUserLastName(CircleType.FAMILY),
        context.getString(R.string.yes_label),
        context.getString(R.string.id_insurance_edit_information), isLoading
    )

    fun onConfirmClicked() {
        viewModelScope.launch {
            // The loading model is emitted before the use case suspends, so the screen shows
            // loading while the circle is being created.
            emitConfirmInfoState(buildInfoState(true))
            // The names are fetched from the repository again here rather than taken from the
            // model on screen.
            val result = createCircleUseCase.execute(CreateCircleUseCase.Args(circleType = CircleType.FAMILY,
                circleFirstName = circleRepo.getUserFirstName(CircleType.FAMILY),
                circleLastName = circleRepo.getUserLastName(CircleType.FAMILY))
            )
            // Loading is cleared before either effect is sent, so a failure does not leave the
            // screen stuck loading. A true result leads to NavigateToNext, and false leads to
            // ShowErrorDialog with no alert data.
            emitConfirmInfoState(buildInfoState())
            if (result)
                events.send(CircleConfirmInfoEffect.NavigateToNext)
            else
                events.send(CircleConfirmInfoEffect.ShowErrorDialog())
        }
    }

    fun onEditInfoClicked() {
        viewModelScope.launch {
            // It is launched in a coroutine because send is a suspend call.
            events.send(CircleConfirmInfoEffect.NavigateToEdit)
        }
    }

    fun onFirstNameClicked() {
        viewModelScope.launch { ConfirmInfoFirstNameClick(this@CircleConfirmInfoViewModel)() }
    }

    fun onLastNameClicked() {
        viewModelScope.launch { ConfirmInfoLastNameClick(this@CircleConfirmInfoViewModel)() }
    }

    sealed class CircleConfirmInfoEffect {
        object NavigateToNext : CircleConfirmInfoEffect()
        /**
         * alertData defaults to null, which is how the confirm failure path sends it.
         */
        data class ShowErrorDialog(val alertData: AlertData? = null) : CircleConfirmInfoEffect()
        object NavigateToEdit : CircleConfirmInfoEffect()
        object NavigateToHome : CircleConfirmInfoEffect()
    }

}
