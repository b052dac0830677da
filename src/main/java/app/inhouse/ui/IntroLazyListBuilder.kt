/*
 * Fills a LazyListScope with the four intro items. The call order sets the top-to-bottom order,
 * and because no keys are given, items are tracked by position.
 */
package app.inhouse.ui

import androidx.compose.foundation.lazy.LazyListScope

object IntroLazyListBuilder : Function1<LazyListScope, Unit> {
    override fun invoke(provider: LazyListScope) {
        provider.item(content = IntroComposables.imageThreeItem)
        provider.item(content = IntroComposables.startTitleItem)
        provider.item(content = IntroComposables.startSubtitleItem)
        provider.item(content = IntroComposables.spacerItem)
    }
}
