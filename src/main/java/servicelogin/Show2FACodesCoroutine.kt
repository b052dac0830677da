package servicelogin

import com.dorlalin.core.entity.two_fa.TwoFACodesBottomSheetModel

/**
 * Forwards the given [TwoFACodesBottomSheetModel] onto the
 * [ServiceLoginViewModel.eventChannel] to show them
 * in the 2FA bottom sheet
 */
suspend fun show2FACodesBottomSheet(
        viewModel:ServiceLoginViewModel,
        bottomSheetModels : List<TwoFACodesBottomSheetModel>) {
    // The list is forwarded unchanged, so an empty list still sends an event.
    viewModel.eventChannel.send(ServiceLoginViewModel.ViewEvent.Show2FACodesBottomSheet(bottomSheetModels))
}
