package app.navigation2

import com.dorlalin.ui.dialog.JumboBottomSheetFragment

/**
 * Event handler for dismissing a bottom sheet
 */
object DismissBottomSheet : (JumboBottomSheetFragment) -> Unit {
    /**
     * Only closes the sheet, with no other action or state change.
     */
    override fun invoke(sheet: JumboBottomSheetFragment) {
        sheet.dismiss()
    }
}
