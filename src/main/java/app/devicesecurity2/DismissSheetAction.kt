package app.devicesecurity2

/**
 * Implementation of a `(com.dorlalin.ui.dialog.JumboBottomSheetFragment) -> Unit` callback
 * that dismisses the bottom sheet dialog.
 */
object DismissSheetAction : (com.dorlalin.ui.dialog.JumboBottomSheetFragment) -> Unit {
    override fun invoke(dialog: com.dorlalin.ui.dialog.JumboBottomSheetFragment) {
        // Stateless, so one shared object serves every sheet, and it only dismisses.
        dialog.dismiss()
    }
}
