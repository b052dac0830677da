/*
 * Reads and writes identity-insurance contact details and a return-to-confirm flag in the given
 * SharedPreferences; the getters give null until a value is stored, and the setters write
 * asynchronously through apply().
 */
package app.riskstate

import android.content.SharedPreferences

class IdInsurancePrefs(
    val riskPrefs: SharedPreferences
) {
    val idInsuranceEmail: String?
        get() = riskPrefs.getString("id_insurance_email", null)
    val idInsuranceFirstName: String?
        get() = riskPrefs.getString("id_insurance_first_name", null)
    val idInsuranceLastName: String?
        get() = riskPrefs.getString("id_insurance_last_name", null)

    fun setIdInsuranceEmail(email: String?) {
        riskPrefs.edit().putString("id_insurance_email", email).apply()
    }

    fun setShouldReturnToConfirmInfoScreen(value: Boolean) {
        riskPrefs.edit().putBoolean("should_return_to_confirm_info_screen", value).apply()
    }
}
