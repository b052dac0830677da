/*
 * A stateless singleton function that dismisses whichever JumboBottomSheetFragment it is invoked
 * with, usable wherever a (JumboBottomSheetFragment) -> Unit is expected.
 */
package com.dorlalin.ui.dialog

object DismissSheetAction : (JumboBottomSheetFragment) -> Unit {
    override fun invoke(fragment: JumboBottomSheetFragment) = fragment.dismiss()
}
