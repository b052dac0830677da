/*
 * Adds a single lazy-list item showing JoinTitleContent, passing the stored text as its lastName.
 */
package app.circle.ui

import androidx.compose.foundation.lazy.LazyListScope

class TitleItemBlock(
    private val text: String
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        p1.item { JoinTitleContent(lastName = text) }
    }
}
