/*
 * Copies user-made star changes into the fragment's score and enables the positive button only
 * above zero stars; programmatic changes are ignored.
 */
package app.rating

import android.widget.RatingBar
import com.dorlalin.ui.JumboRatingDialogFragment

class RatingBarChangeListener(
    private val fragment: JumboRatingDialogFragment
) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        if (fromUser) {
            // toInt truncates, and with whole-star steps 3.0 becomes 3.
            fragment.ratingScore = rating.toInt()
            fragment.positiveButton.isEnabled = rating > 0.0f
            fragment.updatePositiveButton()
        }
    }
}
