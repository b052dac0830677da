/*
 * Draws a lazy-list info card with the person icon and the model's title, and no subtitle; a null
 * model gives a null title.
 */
package app.circle.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.breach.ui2.InfoCard
import app.circle.state.CircleLastNameModel
import com.dorlalin.R

class PersonIconItem2(
    val circleInfo: CircleLastNameModel?
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        InfoCard(
            icon = R.drawable.ic_circle_person,
            title = circleInfo?.title,
            subtitle = null,
        )
    }
}
