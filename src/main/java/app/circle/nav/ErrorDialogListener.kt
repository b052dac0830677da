package app.circle.nav

import com.dorlalin.ui.dialog.JumboDialogFragment

/**
 * Listener of a circle error dialog: both buttons only close it, leaving the user on the screen.
 */
class ErrorDialogListener : JumboDialogFragment.Listener {
    override fun onPositiveClick(dialogFragment: JumboDialogFragment) {
        dialogFragment.dismiss()
    }

    override fun onNegativeClick(dialogFragment: JumboDialogFragment) {
        dialogFragment.dismiss()
    }
}
