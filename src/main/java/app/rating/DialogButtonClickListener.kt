/*
 * Handles dialog button clicks for several dialog fragments and picks the behaviour from an
 * integer type fixed at construction. Type 0 completes the star-rating dialog. It logs the score,
 * notifies the listener, makes sure the shared preferences are migrated and records that a rating
 * was submitted. It then opens the Play in-app review for five stars, or shows a feedback dialog
 * for lower scores before dismissing. Types 1 and 2 cancel email and password dialogs, and any
 * other type forwards a negative click to a JumboDialogFragment. The type must match the
 * fragment's class, because each branch casts the fragment and a mismatch throws
 * ClassCastException.
 */
package app.rating

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import app.chat.text.PreferencesMigrator
import com.google.android.play.core.review.ReviewManagerFactory
import com.dorlalin.R
import com.dorlalin.ui.JumboRatingDialogFragment
import com.dorlalin.ui.RatingDialogCallbacks
import com.dorlalin.ui.dialog.JalreNexEnterEmailDialogFragment
import com.dorlalin.ui.dialog.EnterPasswordDialogFragment
import com.dorlalin.ui.dialog.JumboDialogFragment

class DialogButtonClickListener(
    private val fragment: DialogFragment,
    private val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        when (type) {
            0 -> {
                val ratingFragment = fragment as JumboRatingDialogFragment

                // A score of 0 means no star was chosen, so nothing is logged; any positive score
                // is sent with the booster name.
                if (ratingFragment.ratingScore > 0) {
                    ratingFragment.analyticsManager.trackNumbered(
                        ratingFragment.ratingScore,
                        JumboRatingDialogFragment.boosterName,
                    )
                }
                ratingFragment.listener?.onSubmitted()

                val context = ratingFragment.requireContext()
                val prefs = context
                    .getSharedPreferences(
                        "alerts_prefs_v2",
                        Context.MODE_PRIVATE,
                    )
                // Migration runs only while the stored version marker differs from "_v2", and a
                // missing key returns the default, which also differs. Any exception from the
                // migration is ignored, so the submitted flag below is still written.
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

                // This is written before branching on the score, so the flag is saved for every
                // submitted rating, five stars included.
                prefs.edit().putBoolean("JumboRatingDialog.submitted_rating", true).apply()

                // Five stars opens the Play in-app review flow; the dialog closes when it completes.
                // This path returns early, so dismiss() below is never reached.
                if (ratingFragment.ratingScore == 5) {
                    ratingFragment.activity?.let { activity ->
                        val manager = ReviewManagerFactory.create(activity)
                        manager
                            .requestReviewFlow()
                            .addOnCompleteListener { task ->
                                if (task.isSuccessful) {
                                    // Dismissal waits until the launched review flow completes,
                                    // whatever its outcome; a failed request dismisses at once in
                                    // the else branch.
                                    manager.launchReviewFlow(activity, task.result).addOnCompleteListener {
                                        ratingFragment.listener?.onDismiss()
                                        ratingFragment.dismiss()
                                    }
                                } else {
                                    ratingFragment.listener?.onDismiss()
                                    ratingFragment.dismiss()
                                }
                            }
                    }
                    return
                } else if (ratingFragment.ratingScore < 4 || ratingFragment.ratingScore == 4) {
                    // Any score up to 4 reaches here: 4 picks the thanks title and lower scores
                    // pick the apology title, so 3 gives rating_sorry_to_hear.
                    val title = if (ratingFragment.ratingScore == 4) {
                        ratingFragment.getString(R.string.rating_thanks_for_the_feedback)
                    } else {
                        ratingFragment.getString(R.string.rating_sorry_to_hear)
                    }

                    // The feedback dialog is shown from the parent fragment, not from this dialog,
                    // which is dismissed right after. Without a parent no feedback dialog appears,
                    // but the step is still tracked.
                    ratingFragment.parentFragment?.let { parentFragment ->
                        JumboDialogFragment.Builder(
                            title,
                            ratingFragment.getString(R.string.rating_have_issues_with_the_app),
                            ratingFragment.getString(R.string.more_sheet_dismiss),
                            ratingFragment.getString(R.string.rating_contact_support),
                            shouldRemoveCancelButton = false,
                            shouldDismissOnPositiveButtonClick = false,
                            buttonAllCaps = false,
                            isPositiveButtonRed = true,
                            listener = RatingDialogCallbacks(ratingFragment)
                        ).showFromFragment(parentFragment, "FeedbackDialog")
                    }

                    ratingFragment.analyticsManager.trackStep(
                        ratingFragment.ratingScore,
                        JumboRatingDialogFragment.boosterName,
                    )
                }

                // Reached for every score except 5, which returned above.
                ratingFragment.dismiss()
            }

            1 -> {
                val jalreNexEnterEmailDialogFragment = fragment as JalreNexEnterEmailDialogFragment
                jalreNexEnterEmailDialogFragment.dismiss()
            }

            2 -> {
                val enterPasswordDialogFragment = fragment as EnterPasswordDialogFragment
                // The password dialog is not dismissed here; its callback is told of the cancel
                // and receives the fragment itself.
                enterPasswordDialogFragment.callback.onDialogCancelled(enterPasswordDialogFragment)
            }

            else -> {
                val jumboDialogFragment = fragment as JumboDialogFragment
                // The listener is nullable, so when none is set the click does nothing.
                jumboDialogFragment.listener?.onNegativeClick(jumboDialogFragment)
            }
        }
    }
}
