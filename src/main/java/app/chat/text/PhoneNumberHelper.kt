/*
 * Wraps libphonenumber with a default region that is detected once from the context, when the
 * helper is built. formatNumber reformats a number for display and isValidNumber checks it. Null
 * or blank input gives null and false respectively.
 */
package app.chat.text

import android.content.Context
import app.chat.text.CountryUtils.CountryDetector
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneNumberHelper(context: Context) {
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()
    private val region = CountryDetector.detectCountryCode(context)

    fun formatNumber(formattedNumber: String?): String? {
        if (formattedNumber == null || formattedNumber.isBlank()) {
            return null
        }
        return try {
            val phoneNumber = phoneNumberUtil.parse(formattedNumber, region)
            // The length test counts the raw input, spaces and signs included. "+14155550123" has
            // 12 characters and is formatted INTERNATIONAL; a 10-character local number is
            // formatted NATIONAL.
            val format = if (formattedNumber.length > 10) {
                PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
            } else {
                PhoneNumberUtil.PhoneNumberFormat.NATIONAL
            }
            phoneNumberUtil.format(phoneNumber, format)
        } catch (_: Exception) {
            // Any parse or format failure returns the input unchanged.
            formattedNumber
        }
    }

    fun isValidNumber(phoneNumber: String?): Boolean {
        if (phoneNumber == null || phoneNumber.isBlank()) {
            return false
        }
        return try {
            val parsedNumber = phoneNumberUtil.parse(phoneNumber, region)
            phoneNumberUtil.isValidNumber(parsedNumber)
        } catch (_: NumberParseException) {
            false
        }
    }
}
