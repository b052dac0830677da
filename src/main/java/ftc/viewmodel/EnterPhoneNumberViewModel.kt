/*
 * Drives the enter-phone-number screen: on first init it builds a form model prefilled with any
 * stored signup number, publishes it through the state flow, and seeds the signup store from the
 * input text when nothing is stored yet. One-off UI events travel through a buffered channel
 * exposed as a flow, and isPhoneNumberRegistered checks the stored signup number against the saved
 * numbers.
 */
package ftc.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import app.chat.text.PhoneNumberHelper
import app.ftc.model.FtcPhoneNumberModel
import app.ftc.model.PhoneNumberViewState
import app.ui.base.BaseViewModel
import app.ui.base.NoArgs
import com.dorlalin.R
import com.dorlalin.core.entity.form.InputItem
import com.dorlalin.logic.repository.ftc.SignupPhoneStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

@SuppressLint("StaticFieldLeak")
class EnterPhoneNumberViewModel(
    internal val context: Context,
    internal val ftcServiceRepository: SignupPhoneStore
) : BaseViewModel<NoArgs, PhoneNumberViewState>() {
    internal val phoneNumberFormatter = PhoneNumberHelper(context)

    /**
     * Buffered so events sent before the UI collects are kept; receiveAsFlow hands each event to
     * just one collector.
     */
    internal val eventChannel = Channel<EnterPhoneNumberUiEvent>(Channel.BUFFERED)
    val events: Flow<EnterPhoneNumberUiEvent> = eventChannel.receiveAsFlow()

    override fun createInitialState(args: NoArgs?): PhoneNumberViewState {
        return PhoneNumberViewState(
            null
        )
    }

    sealed class EnterPhoneNumberUiEvent {
        data class ShowPhoneNumberAlreadyRegisteredDialog(val phoneNumber: String): EnterPhoneNumberUiEvent()
        object Dismiss : EnterPhoneNumberUiEvent()
    }

    override fun initState(args: NoArgs?): MutableStateFlow<PhoneNumberViewState> {
        // Read before super.initState, which initializes the state, so the form is built only on
        // the call that first initializes it.
        val isFirstTimeVM = !isStateInitialized()
        val result = super.initState(args)

        if (isFirstTimeVM) {
            val enterPhoneTitle = context.getString(R.string.ftc_whats_your_number)
            val nextButtonText = context.getString(R.string.onboarding_next)
            // Prefills the field with the stored signup number, so returning to the screen shows
            // what was entered before.
            val cachedValue = ftcServiceRepository.getSignupPhoneNumber().orEmpty()
            val inputItem = InputItem(
                id = "phoneNumber",
                label = context.getString(R.string.phone_number_label),
                text = cachedValue,
                hintLabel = context.getString(R.string.risk_data_breach_we_will_not_sell_your_info)
            )

            emitInputItem(
                phoneModel = FtcPhoneNumberModel(
                    icon = R.drawable.phone_icon,
                    title = enterPhoneTitle,
                    buttonText = nextButtonText,
                    inputItem = inputItem
                )
            )
        }

        // Keep the typed number as the signup number while none is stored yet
        val savedPhoneNumber = ftcServiceRepository.getSignupPhoneNumber()
        if (savedPhoneNumber.isNullOrBlank()) {
            val text = currentViewState.model?.inputItem?.text
            // Null only when no model has been emitted into the state.
            if (text != null) {
                ftcServiceRepository.setSignupPhoneNumber(text)
            }
        }
        return result
    }

    fun emitInputItem(phoneModel: FtcPhoneNumberModel) {
        // copy keeps every other view-state field and swaps only the model.
        state.value =
            currentViewState.copy(
                model = phoneModel
            )
    }

    suspend fun isPhoneNumberRegistered(): Boolean {
        val savedPhoneNumber = ftcServiceRepository.getSignupPhoneNumber().orEmpty()
        val registeredPhone = ftcServiceRepository.database.ftcPhoneNumberDao().getAll()

        // Exact string match against each saved entry, so the same number stored in a different
        // format counts as unregistered.
        return registeredPhone.any {
            it.phoneNumber == savedPhoneNumber
        }
    }
}
