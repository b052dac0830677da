/*
 * Handles the "later" button of two dialogs by type. Type 0 postpones the rating dialog by storing
 * a future date in shared preferences and then dismisses it. Any other type reports a cancel from
 * an email dialog. Each branch casts the fragment, so the type must match its class.
 */
package app.rating

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import app.chat.text.PreferencesMigrator
import app.factory.WeeklyBriefingService
import com.dorlalin.ui.JumboRatingDialogFragment
import com.dorlalin.ui.dialog.EnterEmailDialogFragment

class RatingLaterClickListener(
    private val fragment: DialogFragment,
    private val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                val ratingFragment = fragment as JumboRatingDialogFragment

                val context = ratingFragment.requireContext()
                val prefs = context
                    .getSharedPreferences(
                        "alerts_prefs_v2",
                        Context.MODE_PRIVATE,
                    )
                // This is the same migration guard as the submit path in
                // DialogButtonClickListener. Failures are ignored so the delay date is still
                // saved.
                if ((prefs.getString("last_migrated_version_key", "") as String) != "_v2") {
                    try {
                        PreferencesMigrator.migratePreferences(
                            "alerts_prefs_v2",
                            prefs,
                            context,
                            false,
                        )
                    } catch (e: Exception) {
                    }
                }

                // Postpone the rating prompt by four weeks, starting at midnight.
                val endCalendar = WeeklyBriefingService.getCurrentWeekRange().weekRange.end
                // The date is counted from the end of the current week range, not from the present
                // moment.
                endCalendar.add(3, 4)
                endCalendar.set(11, 0)
                endCalendar.set(12, 0)
                endCalendar.set(13, 0)
                endCalendar.set(14, 0)
                // Stored as epoch milliseconds taken from the adjusted calendar.
                prefs.edit().putLong("JumboRatingDialog.delay_date", endCalendar.timeInMillis).apply()

                // The listener hears onDismiss before the fragment is dismissed, the same order as
                // on the submit path.
                ratingFragment.listener?.onDismiss()
                ratingFragment.dismiss()
            }

            else -> {
                val enterEmailDialogFragment = fragment as EnterEmailDialogFragment
                enterEmailDialogFragment.callback.onDialogCancelled(enterEmailDialogFragment)
            }
        }
    }
}
