/*
 * Stateless singleton callback that only dismisses the bottom sheet it receives.
 */
package ui.actions

import com.dorlalin.ui.dialog.JumboBottomSheetFragment

object DismissBottomSheetAction : (JumboBottomSheetFragment) -> Unit {
    override fun invoke(dialog: JumboBottomSheetFragment) {
        dialog.dismiss()
    }
}
