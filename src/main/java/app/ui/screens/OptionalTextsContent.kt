/*
 * Adds lazy list items only for the parts of a nullable Jumbo5OnboardingModel that are present,
 * and always ends with one stub item.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import app.model.Jumbo5OnboardingModel

internal class OptionalTextsContent(private val texts: Jumbo5OnboardingModel?) :
    (LazyListScope) -> Unit {
    override operator fun invoke(lazyColumn: LazyListScope) {
        // With null texts, only the final item is emitted; the icon item is added whenever texts
        // is non-null, whatever drawable holds.
        if (texts != null) {
            val drawable = texts.drawable
            lazyColumn.item {
                IconItem(drawable).Content()
            }
        }
        // Title and subtitle are each skipped when null, so a model with only a title yields the
        // icon, the title and the closing item.
        texts?.title?.let { title: CharSequence ->
            lazyColumn.item {
                TextItemContent(title)
            }
        }
        texts?.subtitle?.let { subtitle: String ->
            lazyColumn.item {
                SubtitleItemContent(subtitle)
            }
        }
        lazyColumn.item(content = OptionalTextsStubs.dividerPreview)
    }
}
