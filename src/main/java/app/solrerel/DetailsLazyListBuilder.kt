/*
 * Fills the details list in a fixed order: image, description, title, then a shared spacer. A null
 * details adds only the spacer. A null description or title is skipped. The list therefore always
 * ends with the spacer.
 */
package app.solrerel

import androidx.compose.foundation.lazy.LazyListScope
import state.DetailsState

class DetailsLazyListBuilder(
    private val details: DetailsState?
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        val details = details
        if (details != null) {
            lazyListScope.item(content = j1.b_2.c(ImageItemContent(details.image), -940870716, true))
        }
        details?.description?.let { description ->
            lazyListScope.item(content = j1.b_2.c(TextItemContent(description), 1404708951, true))
        }
        details?.title?.let { productName ->
            lazyListScope.item(content = j1.b_2.c(TitleItem(productName), -866758794, true))
        }
        lazyListScope.item(content = DetailsComposables.spacer)
    }
}
