/*
 * Shared composable lambdas: one that renders nothing, and two full-width spacer items for lazy
 * lists. One spacer uses the theme's small spacing height and the other the large.
 */
package app.solrerel

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

internal object PlaceholderComposables {

    val emptyLambda: @Composable () -> Unit = { }

    /**
     * Each val holds one lambda instance, which is reused everywhere it is passed.
     */
    val smallSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth(1f).height(Dimens.spacingSmall))
    }

    val largeSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth(1f).height(Dimens.spacingLarge))
    }
}
