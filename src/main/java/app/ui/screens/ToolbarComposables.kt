/*
 * Holds two full-width spacer item contents, named for toolbar use, each with height
 * Dimens.listSpacing. Both are defined identically.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

private object ToolbarComposables {
    /**
     * Because they are vals on an object, each lazy item that uses one reuses the same lambda
     * instance.
     */
    val toolbarSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(Dimens.listSpacing),
        )
    }

    val toolbarSpacerTwo: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(Dimens.listSpacing),
        )
    }
}
