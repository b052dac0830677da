/*
 * Creates a five-star rating bar that moves in whole steps and starts at zero stars. It wires in
 * RatingBarChangeListener, so each user change updates the given fragment.
 */
package app.rating

import android.content.Context
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatRatingBar
import com.dorlalin.ui.JumboRatingDialogFragment

class RatingBarFactory(
    private val fragment: JumboRatingDialogFragment
) : Function1<Context, RatingBar> {

    override fun invoke(context: Context): RatingBar {
        return AppCompatRatingBar(context, null).apply {
            numStars = 5
            rating = 0.0f
            stepSize = 1.0f
            onRatingBarChangeListener = RatingBarChangeListener(fragment)
        }
    }
}
