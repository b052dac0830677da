/*
 * Decides where the last-name screen's Next tap leads, using two risk preference flags. A pending
 * return to the confirm-info screen wins first. Otherwise, the first pass fills a blank ID
 * insurance email from the risk profile and marks the email as updated. It then goes to the
 * confirm screen if the email is valid, and to the next screen if not. Later passes go to the next
 * screen.
 */
package app.identity2

import app.chat.text.isEmail

class OnNextClickedCoroutine(private val viewModel: IDInsuranceLastNameViewModel) {
    suspend operator fun invoke() {
        if (viewModel.idInsurancePreferences.riskPrefs.getBoolean("should_return_to_confirm_info_screen", false)) {
            viewModel.eventChannel.send(IDInsuranceLastNameViewModel.NavigationTarget.ConfirmInfoScreen)
        } else if (!viewModel.idInsurancePreferences.riskPrefs.getBoolean("did_update_id_insurance_email", false)) {

            val currentIdInsuranceEmail = viewModel.idInsurancePreferences.idInsuranceEmail

            if (currentIdInsuranceEmail.isNullOrBlank()) {
                viewModel.idInsurancePreferences.setIdInsuranceEmail(viewModel.riskPreferences.getEmail())
            }

            val email = viewModel.idInsurancePreferences.idInsuranceEmail.orEmpty()

            // Set whatever the email's validity, so any later tap falls through to the final else
            // branch.
            viewModel.idInsurancePreferences.riskPrefs.edit().putBoolean("did_update_id_insurance_email", true).apply()

            if (email.isEmail()) {
                viewModel.eventChannel.send(IDInsuranceLastNameViewModel.NavigationTarget.ConfirmInfoScreen)
            } else {
                viewModel.eventChannel.send(IDInsuranceLastNameViewModel.NavigationTarget.NextScreen)
            }
        } else {
            viewModel.idInsurancePreferences.setShouldReturnToConfirmInfoScreen(false)
            viewModel.eventChannel.send(IDInsuranceLastNameViewModel.NavigationTarget.NextScreen)
        }
    }
}
