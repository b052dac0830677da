/*
 * Copies the transfer dialog's secret code to the system clipboard, shows a short toast confirming
 * the copy, and closes the bottom sheet that triggered it.
 */
package app.vault.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.dorlalin.R
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.vault.VaultFragment
import app.vault.viewmodel.VaultViewModel

class CopySecretCodeLambda(private val fragment: VaultFragment, private val state: VaultViewModel.UiEvent) : (JumboBottomSheetFragment) -> Unit {
    override fun invoke(bottomSheet: JumboBottomSheetFragment) {
        val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The cast assumes the event is ShowTransferDialog; any other event throws
        // ClassCastException here, before anything is copied.
        val clip: ClipData = ClipData.newPlainText(fragment.getString(R.string.secret_code_copied), (state as VaultViewModel.UiEvent.ShowTransferDialog).code)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(fragment.requireContext(), R.string.secret_code_copied, Toast.LENGTH_SHORT).show()
        // The sheet is dismissed only after the copy and toast, so a failure above leaves it open.
        bottomSheet.dismiss()
    }
}
