package app.activity2

import android.widget.Toast
import app.chat.text.IntentHelper
import com.dorlalin.AppActivity
import com.dorlalin.R
import com.dorlalin.core.entity.two_fa.BackupCodesExportModel
import com.dorlalin.ui.dialog.JumboDialogFragment

/**
 * Handles the Export backup codes result dialog callbacks.
 * When the export button is clicked, backup codes are exported as a text snippet.
 */
class BackupCodesExportDialogCallbacks(
  private val activity: AppActivity,
  private val model: BackupCodesExportModel,
) : JumboDialogFragment.Listener {

  override fun onPositiveClick(dialog: JumboDialogFragment) {
    // Joins the two parts with a single newline: part1, a line break, then part2.
    val backupCodes = "${model.part1}\n${model.part2}"

    // If sharing fails, the toast callback runs. The dialog is not dismissed here.
    IntentHelper
      .shareText(activity, backupCodes, ExportFailedToast(activity))
  }

  override fun onNegativeClick(dialog: JumboDialogFragment) {
    dialog.dismiss()
  }

  private class ExportFailedToast(
    private val activity: AppActivity,
  ) : Function0<Unit> {
    override fun invoke() {
      Toast.makeText(activity, R.string.dialog_backup_codes_export_failed, Toast.LENGTH_SHORT).show()
    }
  }
}
