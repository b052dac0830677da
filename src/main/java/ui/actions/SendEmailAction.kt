/*
 * Bottom-sheet callback that hands the email and the fragment's service type to the view model's
 * onScanEmail, then closes the sheet.
 */
package ui.actions

import androidx.lifecycle.viewModelScope
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.dialog.GalleTiaFragment
import kotlinx.coroutines.launch

class SendEmailAction(private val fragment: GalleTiaFragment, private val email: String) : (JumboBottomSheetFragment) -> Unit {
    override fun invoke(dialog: JumboBottomSheetFragment) {
        val viewModel = fragment.viewModel
        viewModel.onScanEmail(fragment.serviceType, email)
        dialog.dismiss()
    }
}
