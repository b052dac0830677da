/*
 * Fills a lazy list from a ValleBexSummaryModel with four items in order: title text, a spacer,
 * the subtitle and a closing item, with both gap items taken from ValleBexSummaryStubs.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import app.model.ValleBexSummaryModel

internal class OnboardingLazyContent(private val screenState: ValleBexSummaryModel) :
    (LazyListScope) -> Unit {
    override operator fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            TextItemContent(screenState.title)
        }
        lazyColumn.item(content = ValleBexSummaryStubs.spacerPreview)
        lazyColumn.item {
            SubtitleItemContent(screenState.subtitle)
        }
        lazyColumn.item(content = ValleBexSummaryStubs.dividerPreview)
    }
}
