/*
 * Holds the fixed composable pieces of the blur toolbar: five icons, two text labels and a preview
 * of ToolPanel. Each icon and label takes its color from ContentTint.tintFor on the current
 * MaterialTheme color scheme, so they all follow the active theme together.
 */
package app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dorlalin.R
import theme.ContentTint

object BlurToolbarItems {
    /**
     * These lambdas are created once with the object, yet painter, description and tint are
     * resolved again on every composition that runs them.
     */
    val blurStrengthItem: @Composable () -> Unit = {
        Icon(
            painter         = painterResource(R.drawable.blur_on_24),
            contentDescription = stringResource(R.string.photo_blur_strength),
            tint = ContentTint.tintFor(MaterialTheme.colorScheme).color
        )
    }

    val brushWidthItem: @Composable () -> Unit = {
        Icon(
            painter         = painterResource(R.drawable.brush_24),
            contentDescription = stringResource(R.string.photo_blur_brush_width),
            tint = ContentTint.tintFor(MaterialTheme.colorScheme).color
        )
    }

    val autoProgressItem: @Composable () -> Unit = {
        Icon(
            painter         = painterResource(R.drawable.percent_24),
            contentDescription = stringResource(R.string.photo_blur_auto_progress),
            tint = ContentTint.tintFor(MaterialTheme.colorScheme).color
        )
    }

    val undoItem: @Composable () -> Unit = {
        Icon(
            painter         = painterResource(R.drawable.undo_24),
            contentDescription = stringResource(R.string.photo_undo),
             tint = ContentTint.tintFor(MaterialTheme.colorScheme).color
        )
    }

    val redoItem: @Composable () -> Unit = {
        Icon(
            painter         = painterResource(R.drawable.redo_24),
            contentDescription = stringResource(R.string.photo_redo),
            tint = ContentTint.tintFor(MaterialTheme.colorScheme).color
        )
    }

    /**
     * The RowScope receiver means this can only be invoked inside a row scope; wrapContentSize
     * keeps the text at its own measured size.
     */
    val closeItem: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.close_label),
            modifier = Modifier.wrapContentSize(),
            color = ContentTint.tintFor(MaterialTheme.colorScheme).color,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    val applyItem: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.photo_apply),
            modifier = Modifier.wrapContentSize(),
            color = ContentTint.tintFor(MaterialTheme.colorScheme).color,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    /**
     * Renders ToolPanel with fixed sample numbers, the value 0.8 sitting at the top of the 0.5 to
     * 0.8 range, and no-op commit and apply handlers, so interaction changes nothing outside the
     * panel.
     */
    val PreviewToolPanel: @Composable () -> Unit = {
        ToolPanel(
            modifier = Modifier.fillMaxSize().wrapContentHeight(),
            progressMin = 0.5f,
            progressMax = 0.8f,
            progressValue = 0.8f,
            onProgressCommit = EmptyValueChangeHandler,
            onApply = EmptyClickHandler,
        )
    }
}
