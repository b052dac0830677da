package ftc.viewmodel

import app.ftc.model.FtcPhoneNumberModel
import app.ftc.model.PhoneNumberViewState
import com.dorlalin.core.entity.form.InputItem

internal suspend fun onPhoneNumberChange(
    viewModel: FTCPhoneNumberViewModel,
    phoneNumber: String,
    phoneNumberInput: InputItem,
) {
    // The number is stored before the state check, so it is saved even when nothing is emitted.
    viewModel.ftcServiceRepository.setPhoneNumber(phoneNumber)
    // Throws ClassCastException if the current state is not PhoneNumberViewState; a null model
    // skips the emit.
    val model = (viewModel.currentViewState() as PhoneNumberViewState).model ?: return
    viewModel.emitInputItem(
        FtcPhoneNumberModel(
            icon = model.icon,
            title = model.title,
            primaryCtaLabel = model.primaryCtaLabel,
            phoneNumberInputItem = phoneNumberInput.copy(
                value = phoneNumber
            ),
        )
    )
}
