package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens
import app.ui.theme.primaryButtonColors

/**
 * A full-width primary button. While [loadingContent] is given it shows that (a spinner) in
 * place of [text].
 */
@Composable
fun ActionButton(
    enabled: Boolean,
    loadingContent: (@Composable RowScope.() -> Unit)?,
    text: String,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.itemGap),
        enabled = enabled,
        colors = MaterialTheme.colors.primaryButtonColors,
    ) {
        if (loadingContent != null) loadingContent() else Text(text = text)
    }
}
