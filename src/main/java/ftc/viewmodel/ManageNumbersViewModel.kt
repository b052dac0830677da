/*
 * Backs the manage-phone-numbers screen: it loads saved numbers from the phone-number table, maps
 * each into a display item with a formatted number and a localized added date, sorts them, and
 * publishes the result as the view state. Add, remove and refresh actions run as small
 * continuation objects that call back into this view model, using its analytics tracker, event
 * channel, repository and buildViewState.
 */
package ftc.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.chat.text.PhoneNumberHelper
import app.chat.text.getLocale
import app.ui.base.BaseViewModel
import app.ftc.model.FtcManageNumbersModel
import app.ftc.model.FtcManageNumbersViewState
import app.ftc.model.FtcManagedNumber
import com.dorlalin.R
import com.dorlalin.logic.repository.ftc.SignupPhoneStore
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class ManageNumbersViewModel(
    internal val context: Context,
    internal val analyticsManager: AnalyticsTracker,
    internal val ftcServiceRepository: SignupPhoneStore
) : BaseViewModel<ManageNumbersViewModel.Args, FtcManageNumbersViewState>() {
    internal val phoneNumberFormatter = PhoneNumberHelper(context)

    /**
     * Buffered channel for one-off navigation and dialog events; continuations send into it and
     * the UI collects from events.
     */
    internal val eventChannel = Channel<ManageNumbersUiEvent>(Channel.BUFFERED)
    val events: Flow<ManageNumbersUiEvent> = eventChannel.receiveAsFlow()

    override fun createInitialState(args: Args?): FtcManageNumbersViewState {
        return FtcManageNumbersViewState(
            null
        )
    }

    sealed class ManageNumbersUiEvent {
        data class ShowFTCEnterPhoneNumberScreen(val invitedFrom: String = "myDevice") :
            ManageNumbersUiEvent()

        data class ShowDeletePhoneNumberDialog(val phoneNumber: FtcManagedNumber) :
            ManageNumbersUiEvent()
    }

    override fun initState(args: Args?): MutableStateFlow<FtcManageNumbersViewState> {
        // Checked before super.initState so the screen-view event is logged only on the call that
        // first initializes state, while the list reload below runs on every call.
        val isInitialized = isStateInitialized()
        val result = super.initState(args)
        if (!isInitialized) {
            analyticsManager.logEvent(
                name = "RoboCall:ManagePhoneNumbers",
                invitedFrom = args?.invitedFrom
            )
        }

        // Runs in viewModelScope, so the database read is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            ViewStateContinuation(this@ManageNumbersViewModel).invoke()
        }
        return result
    }

    internal suspend fun buildViewState() {
        val registeredNumbers = ftcServiceRepository.database.ftcPhoneNumberDao().getAll()
        val locale: Locale = getLocale(context.resources.configuration)
        // The pattern gives the full month name, a two-digit day and a four-digit year, with month
        // names taken from the configuration's locale.
        val format = SimpleDateFormat("MMMM dd, yyyy", locale)
        // Mapping happens before sorting, so the comparator orders the display items rather than
        // the raw entities.
        val phoneNumbers = registeredNumbers.asSequence()
            .map(PhoneNumberItemMapper(format, this))
            .sortedWith(DateAddedComparator<FtcManagedNumber>())
            .toList()
        val model = FtcManageNumbersModel(
            title = context.getString(R.string.ftc_phone_numbers),
            subtitle = context.getString(R.string.ftc_phone_numbers_added),
            ctaLabel = context.getString(R.string.ftc_add_new_phone_number),
            phoneNumbers = phoneNumbers
        )

        state.value = currentViewState.copy(model = model)
    }

    /** Removes the number the delete dialog was confirmed for, then rebuilds the list. */
    suspend fun onNumberDeletionConfirmed(phoneNumber: FtcManagedNumber) =
        ConfirmRemovePhoneNumberContinuation(this, phoneNumber).invoke()

    data class Args(
        val invitedFrom: String,
        val isOnboarding: Boolean
    )
}
