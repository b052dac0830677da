/*
 * Stateless singleton that dismisses the given sheet, the same as DismissBottomSheetAction.
 */
package ui.actions

import com.dorlalin.ui.dialog.JumboBottomSheetFragment

object DismissSheetAction : (JumboBottomSheetFragment) -> Unit {
    override fun invoke(dialog: JumboBottomSheetFragment) {
        dialog.dismiss()
    }
}
