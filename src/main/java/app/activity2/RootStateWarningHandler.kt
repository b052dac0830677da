/*
 * Shows a warning dialog for a root status that carries a message resource, first dismissing
 * whatever dialog the activity holds. The new dialog is stored in activity.dialogFragment, so the
 * next call can close it.
 */
package app.activity2

import app.root.RootStatus
import com.dorlalin.AppActivity
import com.dorlalin.R
import com.dorlalin.ui.dialog.JumboDialogFragment

class RootStateWarningHandler(
    private val activity: AppActivity
) : (RootStatus) -> Unit {
    override fun invoke(rootState: RootStatus) {
        // A null resource means there is nothing to warn about, and the existing dialog is left
        // untouched.
        val warningMessageResource = rootState.warningMessageResource ?: return
        dismissPreviousDialog()
        activity.dialogFragment = JumboDialogFragment.Builder().apply {
            title = activity.getString(R.string.warning_dialog_title)
            message = activity.getString(warningMessageResource)
            shouldRemoveCancelButton = true
            positiveButtonLabel = activity.getString(R.string.alert_dialog_positive_label)
            listener = RootStateDialogCallbacks(activity, rootState)
        }.showFromActivity(activity, null)
    }

    private fun dismissPreviousDialog() {
        // Dismissing with state loss allowed still works after the activity has saved its state.
        activity.dialogFragment?.dismissAllowingStateLoss()
    }
}
