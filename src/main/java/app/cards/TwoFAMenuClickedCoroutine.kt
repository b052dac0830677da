/*
 * Sends a Show2faBottomSheet navigation event built from the fields of one authentication codes
 * model.
 */
package app.cards

import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel

internal suspend fun twoFAMenuClickedCoroutine(
    viewModel: ProtectionCategoryViewModel,
    authenticationCodesModel: AuthenticationCodesModel,
) {
    // The fields are passed by position, so their order must match the event's constructor
    // parameters.
    viewModel.partialStateChannel.send(
        ProtectionCategoryViewModel.NavigationEvent.Show2faBottomSheet(
            authenticationCodesModel.serviceType,
            authenticationCodesModel.userId,
            authenticationCodesModel.serviceAccountName,
            authenticationCodesModel.id,
            authenticationCodesModel.areBackupCodesMissing,
            authenticationCodesModel.backupCodes

        )
    )
}
