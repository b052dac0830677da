/*
 * Provides two lazy-list item lambdas that each insert a vertical gap of Dimens.itemSpacing. They
 * draw the same spacer but are kept as two separate shared instances.
 */
package app.briefing.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer

object ItemSpacerComposables {
    val firstItemSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(Dimens.itemSpacing))
    }

    val secondItemSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(Dimens.itemSpacing))
    }

}
