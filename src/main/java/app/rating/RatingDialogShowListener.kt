/*
 * Each time the dialog shows, this logs an analytics notice and captures the positive button. It
 * disables the button until RatingBarChangeListener sees a rating above zero.
 */
package app.rating

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.dorlalin.ui.JumboRatingDialogFragment

class RatingDialogShowListener(
    private val fragment: JumboRatingDialogFragment,
    private val dialog: AlertDialog
) : DialogInterface.OnShowListener {

    override fun onShow(dialog1: DialogInterface?) {
        fragment.analyticsManager.trackNotice(JumboRatingDialogFragment.boosterName)
        // -1 is DialogInterface.BUTTON_POSITIVE.
        fragment.positiveButton = dialog.getButton(-1).apply {
            isEnabled = false
        }
        fragment.updatePositiveButton()
    }
}
