/*
 * Wraps the fragment's RatingDialogContent as a (Composer, Int) function and passes the stored
 * flags with bit 0 set, so 6 becomes 7.
 */
package app.rating

import androidx.activity.s_2
import androidx.compose.runtime.Composer
import com.dorlalin.ui.JumboRatingDialogFragment

class RatingContentRenderer(
    private val fragment: JumboRatingDialogFragment,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedValue: Int) {
        // Recomposes the rating content with the updated change flags.
        fragment.RatingDialogContent(composer, s_2.A1(changed or 1))
    }
}
