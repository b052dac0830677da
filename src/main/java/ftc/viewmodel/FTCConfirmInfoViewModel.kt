/*
 * Drives a screen that shows the stored signup phone number for confirmation and then submits it.
 * The model is built from that stored number and published through the base view model's state
 * flow, while one-time navigation and error events go out through a buffered channel that the
 * screen collects. On confirm, the number is sent through the use case together with the web view
 * wrapper. A success clears the stored number, saves the number with a timestamp to the database
 * and emits Proceed. A failure with one specific message is retried once before an error dialog is
 * shown.
 */
package ftc.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import com.dorlalin.R
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.alerts.AlertData
import com.dorlalin.core.entity.ftc.MutableFTCPhoneNumber
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.repository.ftc.SignupPhoneStore
import app.ftc.model.FtcConfirmInfoModel
import app.ftc.model.FtcConfirmInfoViewState
import app.chat.text.PhoneNumberHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import phone.PhoneNumberUseCase
import app.di3.ServiceManager
import app.interactor.execute
import app.service.ServiceController
import app.webview.WebViewWrapper
import java.util.Date

@SuppressLint("StaticFieldLeak")
class FTCConfirmInfoViewModel(
    private val context: Context,
    private val ftcRegisterPhoneNumberUseCase: PhoneNumberUseCase,
    private val ftcServiceRepository: SignupPhoneStore,
    private val serviceManager: ServiceManager,
    private val userDataManager: ServiceController
) : BaseViewModel<ViewEvent, FtcConfirmInfoViewState>() {

    private val phoneNumberFormatter = PhoneNumberHelper(context)

    /**
     * Buffered, so sends suspend only when the buffer is full, and receiveAsFlow hands each effect
     * to just one collector.
     */
    private val _effectChannel = Channel<Effect>(Channel.BUFFERED)
    internal val effectFlow = _effectChannel.receiveAsFlow()

    // Set while the "Could not find phone input field" failure is retried one more time
    private var isRetrying = false

    override fun createInitialState(params: ViewEvent?): FtcConfirmInfoViewState {
        return FtcConfirmInfoViewState(null)
    }

    override fun initState(params: ViewEvent?): MutableStateFlow<FtcConfirmInfoViewState> {
        // Captured before the super call, so the model below is built only when the state was not
        // initialized on entry and later calls keep the current model.
        val isFirstTimeObserving = !isStateInitialized()
        val result = super.initState(params)
        if (isFirstTimeObserving) {
            updateUiState(model = buildConfirmInfo(isLoading = false))
        }
        return result
    }

    internal fun onConfirmClicked(webViewWrapper: WebViewWrapper) {
        viewModelScope.launch {
            val phoneNumber = ftcServiceRepository.getSignupPhoneNumber()
            // A null, blank or invalid number does nothing here: no loading state, no effect.
            if (!phoneNumber.isNullOrBlank() && phoneNumberFormatter.isValidNumber(phoneNumber)) {
                submitPhoneNumber(phoneNumber, webViewWrapper)
            }
        }
    }

    internal fun onEditPhoneNumberClicked() {
        viewModelScope.launch {
            // The stored number is cleared before the screen is told to open the editor.
            ftcServiceRepository.setSignupPhoneNumber(null)
            _effectChannel.send(Effect.EditPhoneNumber)
        }
    }

    private suspend fun submitPhoneNumber(phoneNumber: String, webViewWrapper: WebViewWrapper) {
        // buildConfirmInfo re-reads the stored number, so the displayed number matches what is
        // submitted.
        updateUiState(model = buildConfirmInfo(isLoading = true))

        val result = ftcRegisterPhoneNumberUseCase.execute(PhoneNumberUseCase.Args(phoneNumber, webViewWrapper))

        handleResult(phoneNumber, webViewWrapper, result = result)
    }

    private suspend fun handleResult(phoneNumber: String, webViewWrapper: WebViewWrapper, result: Result<Boolean>) {
        when (result) {
            is Result.Success -> {
                // Clearing first means the model rebuilt below reads the cleared stored value
                // rather than the submitted number.
                ftcServiceRepository.setSignupPhoneNumber(null)

                ftcServiceRepository.database.ftcPhoneNumberDao().insert(
                    MutableFTCPhoneNumber(phoneNumber = phoneNumber, dateAdded = Date().time)
                )
                userDataManager.setUserEmail(ServiceType.FTC_SERVICE.type)

                // Reset so that a later confirm gets its own single retry.
                isRetrying = false

                updateUiState(model = buildConfirmInfo(isLoading = false))
                _effectChannel.send(Effect.Proceed)
            }
            is Result.Failure -> {
                // The flag is set before the recursive call, so recursion goes at most one level
                // deep. For example, a matching failure leads to a retry; if that retry fails with
                // the same message, isRetrying is already true, so the else branch shows the
                // dialog and resets the flag.
                if (!isRetrying && result.message?.contains(
                        "{\"message\":\"Could not find phone input field\",\"command\":\"doNotCallRegisterPhoneNumber\"}",
                        ignoreCase = true) == true) {

                    isRetrying = true
                    val retryResult = ftcRegisterPhoneNumberUseCase.execute(PhoneNumberUseCase.Args(phoneNumber, webViewWrapper))
                    handleResult(phoneNumber, webViewWrapper, retryResult)
                } else {
                    isRetrying = false

                    updateUiState(model = buildConfirmInfo(isLoading = false))

                    val alert = AlertData(
                        message = context.getString(R.string.ftc_error_occurred)
                    )
                    _effectChannel.send(Effect.ShowErrorDialog(alert))
                }
            }
        }
    }

    private fun updateUiState(model: FtcConfirmInfoModel) {
        // Only the model is replaced; other fields of the current view state are kept by copy.
        state.value = currentViewState.copy(model = model)
    }

    private fun buildConfirmInfo(isLoading: Boolean): FtcConfirmInfoModel {
        val title = context.getString(R.string.id_insurance_does_this_look_right)
        val confirmLabel = context.getString(R.string.confirm_label)
        val editLabel = context.getString(R.string.id_insurance_edit_information)

        val phoneNumber = ftcServiceRepository.getSignupPhoneNumber()
        // A null result from the formatter is shown as an empty string.
        val phoneNumberFormatted = phoneNumberFormatter.formatNumber(phoneNumber) ?: ""
        val info = context.getString(R.string.risk_data_breach_we_will_not_sell_your_info)

        return FtcConfirmInfoModel(
            title = title,
            primaryCtaLabel = confirmLabel,
            secondaryCtaLabel = editLabel,
            phoneNumber = phoneNumberFormatted,
            isSubmittingForm = isLoading,
            infoText = info
        )
    }

    /**
     * One-time events for the screen, delivered through the effect channel rather than kept in the
     * view state.
     */
    internal sealed class Effect {
        object EditPhoneNumber: Effect()
        object Proceed: Effect()
        data class ShowErrorDialog(val alertData: AlertData?): Effect()
    }
}
