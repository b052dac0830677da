package app.navigation2

import com.dorlalin.ui.dialog.JumboBottomSheetFragment

/**
 * Event handler for dismissing a bottom sheet.
 */
object DismissSheetOnly : (JumboBottomSheetFragment) -> Unit {
    /**
     * Behaves like DismissBottomSheet: it closes the sheet and does nothing else.
     */
    override fun invoke(sheet: JumboBottomSheetFragment) {
        sheet.dismiss()
    }
}
