package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.ui.theme.Dimens
import androidx.compose.foundation.layout.wrapContentHeight

/**
 * Holds reusable composable lambdas for lazy-list items as object fields, so each is created once
 * and the same instance is passed on every use. Two of them draw a full-width Spacer of medium
 * height. The other three draw a SectionTitle that fills the width and wraps its height, differing
 * only in spacing.
 */
object ItemSingletons {

    /**
     * Produces the same output as trailingIconLambda.
     */
    val iconItemLambda: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(Dimens.spacingMedium)
        )
    }

    val dividerItemLambda: @Composable (LazyItemScope.() -> Unit) = {
        SectionTitle(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            spacing = Dimens.spacingLarge
        )
    }

    /**
     * Draws a SectionTitle with small spacing, not a Spacer; the plain Spacer items are
     * iconItemLambda and trailingIconLambda.
     */
    val spacerItemLambda: @Composable (LazyItemScope.() -> Unit) = {
        SectionTitle(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            spacing = Dimens.spacingSmall
        )
    }

    val textItemLambda: @Composable (LazyItemScope.() -> Unit) = {
        SectionTitle(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            spacing = Dimens.spacingMedium
        )
    }

    val trailingIconLambda: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(Dimens.spacingMedium)
        )
    }
}
