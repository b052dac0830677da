/*
 * Holds two fixed lazy-list item contents. Each is a full-width spacer of Dimens.spacing height,
 * typed with a LazyItemScope receiver so it can be passed straight to item blocks.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

object ItemComposables {

    /**
     * A function object that takes LazyItemScope as a parameter is assignable to the
     * receiver-typed property, so the object is used directly.
     */
    val firstItemContent: @Composable LazyItemScope.() -> Unit = FirstItemSpacer

    val secondItemContent: @Composable LazyItemScope.() -> Unit = SecondItemSpacer

    /**
     * The scope parameter is unused, so the spacer looks the same wherever it is placed.
     */
    object FirstItemSpacer : @Composable (LazyItemScope) -> Unit {
        @Composable
        override fun invoke(
            container: LazyItemScope
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.spacing)
            )
        }
    }

    /**
     * Currently the same as FirstItemSpacer; keeping it separate lets the second slot change
     * without touching the first.
     */
    object SecondItemSpacer : @Composable (LazyItemScope) -> Unit {
        @Composable
        override fun invoke(
            container: LazyItemScope
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.spacing)
            )
        }
    }
}
