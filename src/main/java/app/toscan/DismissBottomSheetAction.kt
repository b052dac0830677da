/*
 * Stateless singleton; because it acts only on the fragment passed in, one instance serves every
 * sheet.
 */
package app.toscan

import com.dorlalin.ui.dialog.JumboBottomSheetFragment

/**
 * Dismisses the bottom sheet fragment
 */
object DismissBottomSheetAction : (JumboBottomSheetFragment) -> Unit {
    override fun invoke(fragment: JumboBottomSheetFragment) {
        fragment.dismiss()
    }
}
