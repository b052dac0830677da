/*
 * Sheet action that only dismisses the sheet it is given.
 */
package app.navigation2

import com.dorlalin.ui.dialog.JumboBottomSheetFragment

object DismissJumboSheet : (JumboBottomSheetFragment) -> Unit { override fun invoke(sheet: JumboBottomSheetFragment) = sheet.dismiss() }
