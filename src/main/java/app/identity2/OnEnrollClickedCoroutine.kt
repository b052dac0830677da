/*
 * Handles the enroll tap. It resolves an email, a first name and a last name from the ID insurance
 * preferences, falling back to the risk profile and account preferences. A valid fallback is
 * copied into the ID insurance preferences only when the saved value fails its check and the
 * did_update_id_insurance_email flag wasn't already set. It then sends EnrollEvent if all three
 * resolved values pass, and ShowFormEvent otherwise, so the user can complete the form.
 */
package app.identity2

import app.chat.text.isAlphabetic
import app.chat.text.isEmail

class OnEnrollClickedCoroutine(private val viewModel: IDInsuranceSignupV2ViewModel) {
    suspend operator fun invoke() {
        // Read once before any write, so setting the flag below in this same call does not stop
        // the name copies that follow.
        val didUpdateEmail = viewModel.idInsurancePreferences.riskPrefs.getBoolean("did_update_id_insurance_email", false)

        // Fall back to the risk profile email, then to the account email
        var email = viewModel.idInsurancePreferences.idInsuranceEmail
        if (email.isNullOrBlank()) {
            email = viewModel.riskPrefs.getEmail()
        }

        if (email.isNullOrBlank()) {
            email = viewModel.accountManager.prefs.getString("user_email_key", null)
        }

        // A saved email that is null or blank fails isEmail, so it gets replaced here when the
        // fallback is valid.
        if ((!viewModel.idInsurancePreferences.idInsuranceEmail.isEmail()) && email.isEmail() && !didUpdateEmail) {
            viewModel.idInsurancePreferences.setIdInsuranceEmail(email)
            viewModel.idInsurancePreferences.riskPrefs.edit().putBoolean("did_update_id_insurance_email", true).apply()
        }

        var firstName = viewModel.idInsurancePreferences.idInsuranceFirstName
        if (firstName.isNullOrBlank()) {
            firstName = viewModel.accountManager.prefs.getString("user_first_name_key", null)
        }

        if ((!viewModel.idInsurancePreferences.idInsuranceFirstName.isAlphabetic()) && firstName.isAlphabetic() && !didUpdateEmail) {
            // Goes to the risk prefs key directly instead of through a setter.
            viewModel.idInsurancePreferences.riskPrefs.edit().putString("id_insurance_first_name", firstName).apply()
        }

        var lastName = viewModel.idInsurancePreferences.idInsuranceLastName
        if (lastName.isNullOrBlank()) {
            lastName = viewModel.accountManager.prefs.getString("user_last_name_key", null)
        }

        if ((!viewModel.idInsurancePreferences.idInsuranceLastName.isAlphabetic()) && lastName.isAlphabetic() && !didUpdateEmail) {
            viewModel.idInsurancePreferences.riskPrefs.edit().putString("id_insurance_last_name", lastName).apply()
        }

        // Inside with, the local email, firstName and lastName take precedence over the receiver's
        // members, so the resolved values are checked rather than the saved ones.
        val allInputsValid = with(viewModel.idInsurancePreferences) {
            email.isEmail() && firstName.isAlphabetic() && lastName.isAlphabetic()
        }

        // For example, a blank saved email with a valid account email and valid names gives
        // EnrollEvent, even when didUpdateEmail blocked the copy.
        if (allInputsValid) {
            viewModel.eventChannel.send(IDInsuranceSignupV2ViewModel.SignupEvent.EnrollEvent)
        } else {
            viewModel.eventChannel.send(IDInsuranceSignupV2ViewModel.SignupEvent.ShowFormEvent)
        }
    }
}
