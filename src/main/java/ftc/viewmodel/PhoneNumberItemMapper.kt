/*
 * Turns a stored phone number into a list item whose title is the formatted number and whose
 * subtitle is a localized added-on date line, keeping the original entity so removal can delete
 * it.
 */
package ftc.viewmodel

import app.ftc.model.FtcManagedNumber
import com.dorlalin.R
import com.dorlalin.core.entity.ftc.FTCPhoneNumber
import java.text.SimpleDateFormat

class PhoneNumberItemMapper(
    private val dateFormat: SimpleDateFormat,
    private val viewModel: ManageNumbersViewModel
) : (FTCPhoneNumber) -> FtcManagedNumber {
    override fun invoke(number: FTCPhoneNumber): FtcManagedNumber {
        val dateAdded = dateFormat.format(number.dateAdded)
        // Falls back to the raw stored number when formatting yields null.
        val formattedNumber = viewModel.phoneNumberFormatter.formatNumber(number.phoneNumber)
            ?: number.phoneNumber
        return FtcManagedNumber(
            displayTitle = formattedNumber,
            displaySubtitle = viewModel.context.getString(
                R.string.ftc_added_date,
                dateAdded
            ),
            ftcPhoneNumber = number
        )
    }
}
