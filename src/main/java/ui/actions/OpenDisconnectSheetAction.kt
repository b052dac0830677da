/*
 * Bottom-sheet callback that opens a new DisconnectSheetFragment under the GalleTia fragment's
 * parent, passing on its service and account details, then closes the current sheet.
 */
package ui.actions

import com.dorlalin.ui.dialog.DisconnectSheetFragment
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.dialog.GalleTiaFragment

class OpenDisconnectSheetAction(private val fragment: GalleTiaFragment) : (
    JumboBottomSheetFragment) -> Unit {
    override fun invoke(dialog: JumboBottomSheetFragment) {
        // Without a parent fragment no sheet opens, but the current one still closes.
        fragment.parentFragment?.let { parentFragment ->
            DisconnectSheetFragment.showSheet(
                DisconnectSheetFragment(),
                parentFragment,
                fragment.serviceType,
                fragment.accountType,
                fragment.serviceApp,
                fragment.connectedServiceFromView
            )

        }
        dialog.dismiss()
    }
}
