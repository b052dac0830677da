package com.dorlalin.ui.dialog

/**
 * OK button of a circle error dialog: runs [onOkClicked]; cancel only dismisses.
 */
class MyTeamUnexpectedErrorOkListener(private val onOkClicked: () -> Unit) : JumboDialogFragment.Listener {
    override fun onPositiveClick(dialogFragment: JumboDialogFragment) {
        onOkClicked()
    }

    override fun onNegativeClick(dialogFragment: JumboDialogFragment) {
        dialogFragment.dismiss()
    }
}
