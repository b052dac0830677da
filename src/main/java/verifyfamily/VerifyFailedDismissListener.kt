package verifyfamily

import com.dorlalin.ui.dialog.JumboDialogFragment

/**
 * The invite could not be verified: either button only closes the dialog, leaving the screen.
 */
class VerifyFailedDismissListener : JumboDialogFragment.Listener {
    override fun onPositiveClick(dialogFragment: JumboDialogFragment) {
        dialogFragment.dismiss()
    }

    override fun onNegativeClick(dialogFragment: JumboDialogFragment) {
        dialogFragment.dismiss()
    }
}
