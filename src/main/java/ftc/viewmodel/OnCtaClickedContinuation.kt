package ftc.viewmodel

import ftc.viewmodel.FTCPhoneNumberViewModel.EnterPhoneNumberUiEvent

/**
 * Shows the already-registered dialog when the number is registered, otherwise dismisses.
 */
internal suspend fun onCtaClicked(viewModel: FTCPhoneNumberViewModel) {
    if (viewModel.isPhoneNumberRegistered()) {
        // If formatting the stored number yields null, the dialog shows an empty string.
        viewModel.eventChannel.send(
            EnterPhoneNumberUiEvent.ShowPhoneNumberAlreadyRegisteredDialog(
                viewModel.phoneNumberFormatter.format(viewModel.ftcServiceRepository.getPhoneNumber()) ?: ""
            )
        )
    } else {
        viewModel.eventChannel.send(EnterPhoneNumberUiEvent.Dismiss)
    }
}
