/*
 * Saves each phone number edit to the repository, then emits a copy of the current model with the
 * input's text replaced.
 */
package ftc.viewmodel

import app.ftc.model.FtcPhoneNumberModel
import com.dorlalin.core.entity.form.InputItem

internal suspend fun onPhoneNumberChange(
    viewModel: EnterPhoneNumberViewModel,
    phoneNumber: String,
    phoneNumberInput: InputItem,
) {
    // This runs before the null check, so the number is saved even when no model is emitted.
    viewModel.ftcServiceRepository.setSignupPhoneNumber(phoneNumber)
    // A null model skips the emit.
    val model = viewModel.currentViewState().model ?: return
    viewModel.emitInputItem(
        FtcPhoneNumberModel(
            icon = model.icon,
            title = model.title,
            buttonText = model.buttonText,
            inputItem = phoneNumberInput.copy(
                text = phoneNumber
            ),
        )
    )
}
