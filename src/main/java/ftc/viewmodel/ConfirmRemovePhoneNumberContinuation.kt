/*
 * Deletes a confirmed number from the phone-number table, records the removal in analytics, then
 * rebuilds the list so the entry disappears.
 */
package ftc.viewmodel

import com.dorlalin.core.entity.ftc.MutableFTCPhoneNumber
import app.ftc.model.FtcManagedNumber

internal class ConfirmRemovePhoneNumberContinuation(
    private val viewModel: ManageNumbersViewModel,
    private val phoneNumber: FtcManagedNumber
) : Sequential {
    override suspend fun invoke() {
        val db = viewModel.ftcServiceRepository.database.ftcPhoneNumberDao()

        // The cast throws unless the stored entity is a MutableFTCPhoneNumber.
        db.delete(phoneNumber.ftcPhoneNumber as MutableFTCPhoneNumber)

        viewModel.analyticsManager.trackPhoneNumberRemoved()

        viewModel.buildViewState()
    }
}
