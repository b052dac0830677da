/*
 * Holds two reusable composable lambdas: a full-width lazy-list spacer sized by the theme's item
 * spacing, and one that draws nothing.
 */
package app.form

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

 object FormComposables {
     val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.itemSpacing)
        )
    }
    /**
     * Emits no UI, so any slot it fills stays empty.
     */
    val emptyLambda: @Composable () -> Unit = { }
}
