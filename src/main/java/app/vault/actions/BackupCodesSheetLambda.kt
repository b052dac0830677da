package app.vault.actions

import androidx.activity.s_2
import androidx.constraintlayout.widget.i_2
import app.vault.viewmodel.BackUpCodeCopiedLambda
import com.dorlalin.core.entity.two_fa.BackupCodes
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.vault.VaultFragment

class BackupCodesSheetLambda(
    val fragment: VaultFragment,
    val codes: BackupCodes,
) : Function1<JumboBottomSheetFragment, Unit> {
  /**
   * Starts BackUpCodeCopiedLambda with the view model, then copies the code, and only then
   * dismisses the sheet.
   */
  override fun invoke(bottomSheet: JumboBottomSheetFragment) {
    val viewModel = fragment.viewModel
    val code = codes.code
    s_2.L0(i_2.e0(viewModel), null, null, BackUpCodeCopiedLambda(viewModel, null), 3)
    viewModel.copyToClipboard(code)
    bottomSheet.dismiss()
  }
}
