/*
 * Bottom-sheet callback that only dismisses the sheet it is given.
 */
package app.vault.actions

import com.dorlalin.ui.dialog.JumboBottomSheetFragment

class DismissBottomSheetLambda : Function1<JumboBottomSheetFragment, Unit> {
  override fun invoke(it: JumboBottomSheetFragment) {
    it.dismiss()
  }
}
