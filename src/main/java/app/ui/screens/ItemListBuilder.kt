/*
 * Adds two items to a lazy list: a styled card built from a single InfoCardModel, then a shared
 * preview item.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.LocalDensity
import app.breach.ui2.StyledCard
import app.cards2.toAnnotatedString
import app.model.InfoCardModel

internal class ItemListBuilder(private val items : InfoCardModel) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            val card = items
            // The title is turned into an annotated string using the current LocalDensity. That is
            // why the conversion runs inside the composable item.
            StyledCard(card.icon, toAnnotatedString(card.title, LocalDensity.current), card.subtitle)
        }
        scope.item(content = PreviewItemsKt.itemPreviewContent)
    }
}
