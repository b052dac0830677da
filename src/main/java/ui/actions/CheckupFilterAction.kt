/*
 * Bottom-sheet callback that opens a checkup through the fragment's listener, filtered by the
 * data's checkupFilterId, then closes the sheet.
 */
package ui.actions

import com.dorlalin.core.entity.ui.GalleTiaData
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.dialog.GalleTiaFragment

class CheckupFilterAction(private val fragment: GalleTiaFragment, private val serviceData: GalleTiaData) : (
    JumboBottomSheetFragment) -> Unit {
    override fun invoke(dialog: JumboBottomSheetFragment) {
        // With no listener nothing opens, but the sheet still closes.
        fragment.listener?.openCheckup(
            fragment.serviceType, fragment.accountType,
            serviceData.checkupFilterId, )

        dialog.dismiss()
    }
}
