/*
 * Fills a lazy list with the circle intro content for the TEAM circle type, handing the work
 * entirely to CircleIntroListContent with its second argument set to false.
 */
package app.circle.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.dorlalin.circle.networking.entities.CircleType

object ListSectionsLambda : (LazyListScope) -> Unit {

    override fun invoke(LazyListScope: LazyListScope) {
        CircleIntroListContent(CircleType.TEAM, false).invoke(LazyListScope)
    }
}
