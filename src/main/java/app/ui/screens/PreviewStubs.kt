/*
 * Provides two lazy-list item lambdas used as gaps between list items; both draw the same
 * full-width Spacer of ThemeDimens.spacing height.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.ThemeDimens

internal object PreviewStubs {
    val spacerPreview: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(ThemeDimens.spacing))
    }

    val dividerPreview: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(ThemeDimens.spacing))
    }
}
