/*
 * Lays out a full-width search toolbar inside a flat rectangular Surface. The caller's modifier is
 * extended with sizing rules and, when the device reports navigation bar insets, with inset
 * padding. Everything inside the bar comes from ToolbarContent, which receives the title,
 * placeholder, supporting text and back callback. It also takes the query callbacks under the
 * names onTextChange and onSubmit, and draws under a medium content alpha.
 */
package app.ui.toolbar

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.dorlalin.R
import app.ui.theme.ToolbarElevation
import app.ui.theme.hasNavBarInsets
import app.ui.theme.navBarInsetsPadding

@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    title: String?,
    containerColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = contentColorFor(containerColor),
    tonalElevation: Dp = ToolbarElevation,
    placeholder: String = stringResource(R.string.search_label),
    supportingText: String? = null,
    onBackClick: (() -> Unit)? = null,
    onQueryChanged: (String) -> Unit,
    onQuerySubmitted: (String) -> Unit
) {
    // The caller's modifier comes first. Full width, content height and the text field's default
    // minimum width and height are chained after it.
    val sizedModifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .defaultMinSize(minWidth = TextFieldDefaults.MinWidth, minHeight = TextFieldDefaults.MinHeight)

    // Navigation bar padding is added only when hasNavBarInsets() is true. Otherwise the sized
    // modifier is passed to the Surface unchanged.
    val modWidth = when (hasNavBarInsets()) {
        true -> sizedModifier
            .navBarInsetsPadding()
        else -> sizedModifier
    }

    Surface(
        modifier = modWidth,
        shape = RectangleShape,
        color = containerColor,
        contentColor = contentColor,
        elevation = tonalElevation,
    ) {
        // Content inside this provider that reads LocalContentAlpha draws at medium alpha, dimmed
        // relative to the Surface's contentColor.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            ToolbarContent(
                title = title,
                placeholder = placeholder,
                supportingText = supportingText,
                onBackClick = onBackClick,
                onTextChange = onQueryChanged,
                onSubmit = onQuerySubmitted,
            )
        }
    }
}
