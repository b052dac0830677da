/*
 * On CTA click, a registered number triggers a dialog showing the formatted signup number.
 * Otherwise the screen is dismissed.
 */
package ftc.viewmodel

import ftc.viewmodel.EnterPhoneNumberViewModel.EnterPhoneNumberUiEvent

internal suspend fun onCtaClicked(viewModel: EnterPhoneNumberViewModel) {
    if (viewModel.isPhoneNumberRegistered()) {
        viewModel.eventChannel.send(
            EnterPhoneNumberUiEvent.ShowPhoneNumberAlreadyRegisteredDialog(
                viewModel.phoneNumberFormatter.formatNumber(viewModel.ftcServiceRepository.getSignupPhoneNumber()) ?: ""
            )
        )
    } else {
        viewModel.eventChannel.send(EnterPhoneNumberUiEvent.Dismiss)
    }
}
