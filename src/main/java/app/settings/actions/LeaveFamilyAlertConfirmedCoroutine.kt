/*
 * After the leave-family alert is confirmed, an owner of the family circle has cached contact data
 * leaks and referral codes reset, then settings items reload with the scan flag off.
 */
package app.settings.actions

import com.dorlalin.circle.networking.entities.CircleType
import java.util.LinkedHashMap

internal class LeaveFamilyAlertConfirmedCoroutine(private val viewModel: SettingsViewModel) {
    suspend operator fun invoke() {
        with(viewModel) {
            // clear data leaks
            val circle = circleRepo.getCircle()
            // Without a circle or circle id, nothing is reset and settings are not reloaded
            // either.
            if (circle == null || circle.id == null) {
                return
            }
            if (circleRepo.isCircleOwner(CircleType.FAMILY)) {
                getContactsDataLeaksUseCase.dataLeaksByContact = LinkedHashMap()
                getContactsDataLeaksUseCase.completed = false
                referralRepository.clearReferralCodes()
            }
            // update settings
            refreshSettings(false)
        }
    }
}
