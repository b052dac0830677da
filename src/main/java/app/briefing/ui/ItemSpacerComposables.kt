package app.briefing.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

object ItemSpacerComposables {
    /**
     * Both spacers take Dimens.itemSpacing, so changing it resizes the gap for both items.
     */
    val firstItemSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        androidx.activity.s_2.r(
            p0.s1_2.m(Modifier, Dimens.itemSpacing)
        )
    }

    val secondItemSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        androidx.activity.s_2.r(
            p0.s1_2.m(Modifier, Dimens.itemSpacing)
        )
    }

}
