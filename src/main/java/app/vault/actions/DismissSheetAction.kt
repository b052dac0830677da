package app.vault.actions

import com.dorlalin.ui.dialog.JumboBottomSheetFragment

/**
 * Lambda which just dismisses the provided bottom sheet dialog.
 */
object DismissSheetActionImpl : (JumboBottomSheetFragment) -> Unit {
    /**
     * The object holds no state. The sheet to dismiss arrives as the argument.
     */
    override fun invoke(fragment: JumboBottomSheetFragment) {
        fragment.dismiss()
    }
}
