/*
 * Runs an address entry form with place autocomplete and a check against addresses already stored.
 * states sets up the state and fills it with the empty form on the first call only. Each text
 * change rewrites the field and restarts a single autocomplete job, cancelling the previous one so
 * only the latest query's outcome reaches the suggestions. Choosing a suggestion writes it into
 * the field, compares the repository's signupAddress with the stored rows, and sends either the
 * already-registered dialog or the confirm screen effect.
 */
package streetview2

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.selvador.GoogleStreetAddressItem
import app.selvador.GoogleStreetEnterAddressModel
import app.selvador.GoogleStreetEnterAddressViewState
import app.interactor.UseCase
import app.ui.base.BaseViewModel
import com.dorlalin.R
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.form.InputItem
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewAddress
import com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import streetview.PlacesAutocompleteUseCase
import app.interactor.execute

@SuppressLint("StaticFieldLeak")
class GoogleStreetEnterAddressViewModel(
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    val googleStreetViewRepository: GoogleStreetViewRepository,
    private val autoCompleteUseCase: PlacesAutocompleteUseCase
) : BaseViewModel<GoogleStreetEnterAddressViewModel.Args, GoogleStreetEnterAddressViewState>() {
    sealed class Effect {
        data class ShowAddressAlreadyRegisteredDialog(val address: String) : Effect()
        data class ShowConfirmScreen(val invitedFrom: String?) : Effect()
    }

    data class Args(val invitedFrom: String?)

    /**
     * Private here; emitAddressResult is its only sender. BUFFERED lets that send return while no
     * screen collects, until the buffer fills.
     */
    private val eventChannel = Channel<Effect>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    private var args: Args? = null
    /**
     * Holds the one running autocomplete lookup; replaced on every text change and cancelled in
     * onCleared.
     */
    internal var autoCompleteJob: Job? = null

    fun states(arg: Args): StateFlow<GoogleStreetEnterAddressViewState> {
        this.args = arg
        // Read before initState so a repeat call keeps the typed text and suggestions instead of
        // resetting the form.
        val alreadyStarted = isStateInitialized()
        val initState = initState(arg)
        if (!alreadyStarted) {
            updateContent(createEnterAddressState())
        }
        return initState
    }

    override fun createInitialState(arg: Args?): GoogleStreetEnterAddressViewState {
        return GoogleStreetEnterAddressViewState(model = null)
    }

    fun createEnterAddressState(): GoogleStreetEnterAddressModel {
        val title = context.getString(R.string.google_street_whats_your_address)
        // Starts empty with no error shown; its text is later set by onAddressUpdated and
        // onAutoCompleteSuggestionSelected.
        val addressField = InputItem(
            id = "address",
            label = context.getString(R.string.address_label),
            hintLabel = context.getString(R.string.address_hint),
            showError = false,
            text = null,
            infoText = context.getString(R.string.google_street_privacy_statement)
        )

        return GoogleStreetEnterAddressModel(
            headerIcon = R.drawable.google_street_view_home_icon,
            title = title,
            addressInputItem = addressField,
            autoCompleteSuggestions = listOf()
        )
    }

    override fun onCleared() {
        super.onCleared()
        autoCompleteJob?.cancel()
        autoCompleteJob = null
    }

    /**
     * Only the field text loses its leading whitespace: an input of "  12 Elm" shows "12 Elm",
     * while the lookup gets the argument as passed. With a null model, the state is set to a null
     * model.
     */
    fun onAddressUpdated(address: String, addressInputItem: InputItem) {
        val viewState = currentViewState()
        val updatedModel = viewState.model?.copy(
            addressInputItem = addressInputItem.copy(text = address.trimStart())
        )
        updateContent(updatedModel)
        // Cancelling first keeps a slower, earlier lookup from overwriting the suggestions of a
        // later one.
        autoCompleteJob?.cancel()
        autoCompleteJob = viewModelScope.launch {
            when (val result = autoCompleteUseCase.execute(
                PlacesAutocompleteUseCase.Args(address)
            )) {
                is Result.Success -> {
                    // isActive is checked after the use case returns, in case a newer keystroke
                    // cancelled this job without the call throwing.
                    if (isActive) {
                        updateAutoCompleteSuggestions(result.value)
                    }
                }
                is Result.Failure -> {
                    if (isActive) {
                        // A failed lookup clears the suggestions rather than leaving those of an
                        // earlier query.
                        updateAutoCompleteSuggestions(emptyList())
                    }
                }
            }
        }
    }

    fun onAutoCompleteSuggestionSelected(selection: GoogleStreetViewAddress) {
        viewModelScope.launch {
            val state = currentViewState()
            val enterAddressFormState = state
                .model
                ?.copy(
                    addressInputItem = state.model?.addressInputItem?.copy(
                        text = selection.address
                    )
                )

            // The field is updated before the check runs; the suggestions list is left as it was.
            updateContent(enterAddressFormState)
            emitAddressResult()
        }
    }

    private fun updateAutoCompleteSuggestions(suggestions: List<GoogleStreetViewAddress>) {
        updateContent(currentViewState().model?.copy(autoCompleteSuggestions = suggestions))
    }

    private suspend fun emitAddressResult() {
        // The check uses signupAddress as read from the repository here, not the chosen
        // suggestion.
        if (didRegisterAddressAlready()) {
            val address = googleStreetViewRepository.signupAddress
            val existingAddressText = address?.address.orEmpty()
            eventChannel.send(Effect.ShowAddressAlreadyRegisteredDialog(address = existingAddressText))
        } else {
            eventChannel.send(Effect.ShowConfirmScreen(invitedFrom = args?.invitedFrom))
        }
    }

    private suspend fun didRegisterAddressAlready(): Boolean {
        val address = googleStreetViewRepository.signupAddress
        // Case-insensitive, so "Elm St" matches a stored "ELM ST"; one matching row is enough.
        return googleStreetViewRepository.database.addressDao().getAll().any {
            it.address.equals(address?.address, ignoreCase = true)
        }
    }

    /**
     * Swaps in a new view state wrapping the model, so a null model clears the whole form.
     */
    internal fun updateContent(model: GoogleStreetEnterAddressModel?) {
        state.value = GoogleStreetEnterAddressViewState(model = model)
    }
}
