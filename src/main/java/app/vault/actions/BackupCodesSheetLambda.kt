/*
 * Handles a bottom-sheet action: it launches BackUpCodeCopiedLambda in the vault view model's
 * scope, copies the backup code to the clipboard, then dismisses the sheet.
 */
package app.vault.actions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.vault.viewmodel.BackUpCodeCopiedLambda
import com.dorlalin.core.entity.two_fa.BackupCodes
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.vault.VaultFragment

class BackupCodesSheetLambda(
    val fragment: VaultFragment,
    val codes: BackupCodes,
) : Function1<JumboBottomSheetFragment, Unit> {
  override fun invoke(bottomSheet: JumboBottomSheetFragment) {
    val viewModel = fragment.viewModel
    val code = codes.code
    // Launching does not wait for the coroutine to finish, so the copy and the dismiss below go
    // ahead without its result.
    viewModel.viewModelScope.launch(block = BackUpCodeCopiedLambda(viewModel))
    viewModel.copyToClipboard(code)
    bottomSheet.dismiss()
  }
}
