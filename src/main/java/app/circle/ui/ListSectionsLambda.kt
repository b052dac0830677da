package app.circle.ui

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Holds no state, so one instance serves every caller. It emits the intro item, then the spacer.
 */
object ListSectionsLambda : (LazyListScope) -> Unit {

    override fun invoke(LazyListScope: LazyListScope) {
        LazyListScope.item(content = teamIntroItemLambda)
        LazyListScope.item(content = teamIntroSpacerLambda)
    }
}
