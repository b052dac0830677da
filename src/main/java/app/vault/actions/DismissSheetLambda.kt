/*
 * Closes the given bottom sheet; one shared stateless instance serves as the dismiss callback.
 */
package app.vault.actions

import com.dorlalin.ui.dialog.JumboBottomSheetFragment

class DismissSheetLambda : (JumboBottomSheetFragment) -> Unit {
    override fun invoke(bottomSheet: JumboBottomSheetFragment) {
        bottomSheet.dismiss()
    }

    companion object {
        val instance = DismissSheetLambda()
    }
}
