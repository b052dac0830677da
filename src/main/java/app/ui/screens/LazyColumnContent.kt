/*
 * Fills a lazy list with four fixed items from LazyColumnItems, added in the order they appear on
 * screen.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope

object LazyColumnContent : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item(content = LazyColumnItems.firstItem)
        scope.item(content = LazyColumnItems.secondItem)
        scope.item(content = LazyColumnItems.thirdItem)
        scope.item(content = LazyColumnItems.fourthItem)
    }
}
