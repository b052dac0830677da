/*
 * Copies the backup codes to the clipboard from a bottom sheet action, showing a toast first and
 * dismissing the sheet last.
 */
package app.navigation2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.dorlalin.R
import com.dorlalin.core.entity.two_fa.BackupCodes
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.protection.ProtectionCategoryFragment

class CopyBackupCodes (
    private val protectionFragment: ProtectionCategoryFragment,
    private val codes: BackupCodes
) : (JumboBottomSheetFragment) -> Unit {

    /**
     * The fragment is the receiver, so getString and requireContext are the fragment's own;
     * requireContext throws if the fragment is detached.
     */
    override fun invoke(sheet: JumboBottomSheetFragment) = with(protectionFragment) {
        Toast.makeText(
            context,
            getString(R.string.backup_code_bottom_sheet_toast_message_copied),
            Toast.LENGTH_SHORT
        ).show()

        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Puts codes.code on the clipboard as plain text with the clipboard label, replacing the
        // previous clip.
        clipboard.setPrimaryClip((ClipData.newPlainText(requireContext().getString((R.string.clipboard_label)), codes.code)))
        sheet.dismiss()
    }
}
