/*
 * Fills a lazy list with a single item: the created-circle header, built from the state given at
 * construction.
 */
package app.circle.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.circle.state.CircleCreatedViewState

class CircleListLambda(private val header: CircleCreatedViewState) : (LazyListScope) -> Unit {

    override fun invoke(it: LazyListScope) {
        it.item {
            CircleCreatedHeader(header)
        }
    }
}
