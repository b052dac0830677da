/*
 * Stateless singleton callback that dismisses whichever bottom sheet fragment it is given.
 */
package app.toscan

import com.dorlalin.ui.dialog.JumboBottomSheetFragment

object CloseBottomSheetAction : (JumboBottomSheetFragment) -> Unit {

    override operator fun invoke(fragment: JumboBottomSheetFragment) {
        fragment.dismiss()
    }
}
