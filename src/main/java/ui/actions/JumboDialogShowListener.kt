/*
 * Styles the dialog's positive and negative buttons once it is shown, routes positive clicks to
 * the fragment's listener with optional dismissal, and then hands the email field to the
 * listener's onShow.
 */
package ui.actions

import android.content.DialogInterface
import android.graphics.Color
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat as ColorResolver
import com.dorlalin.R
import com.dorlalin.ui.dialog.JumboDialogFragment

class JumboDialogShowListener(private val fragment: JumboDialogFragment, private val activity: FragmentActivity, private val emailField: EditText): DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // Either button may be null, in which case each styling call for it is skipped.
        val confirmButton = fragment.jumboDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val cancelButton = fragment.jumboDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        confirmButton?.backgroundTintList = ColorResolver.getColorStateList(activity, R.color.blue_medium)
        confirmButton?.setTextColor(Color.WHITE)
        cancelButton?.setTextColor(activity.getColor(R.color.action_text))
        confirmButton?.setAllCaps(fragment.buttonAllCaps)
        cancelButton?.setAllCaps(fragment.buttonAllCaps)
        // This replaces the button's existing click handler, so the dialog closes on a positive
        // click only when shouldDismissOnPositiveButtonClick is true.
        confirmButton?.setOnClickListener {
            fragment.listener?.onPositiveClick(fragment)
            if (fragment.shouldDismissOnPositiveButtonClick) {
                fragment.dismiss()
            }
        }
        // Runs after the buttons are styled and wired, and is skipped when no listener is set.
        fragment.listener?.onShow(fragment, emailField)
    }
}
