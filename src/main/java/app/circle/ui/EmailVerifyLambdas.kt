/*
 * Keeps two composable lambdas as fields of one object: a link-styled "verify later" text label
 * for a button row, and a list item that emits the standard item spacer.
 */
package app.circle.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dorlalin.R
import app.ui.theme.linkColor

internal object EmailVerifyLambdas {
    /**
     * The text sizes to its content and uses the theme's linkColor with labelLarge typography, so
     * it reads as a link inside the row.
     */
    val verifyLaterButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.my_team_verify_email_later),
            modifier = Modifier.wrapContentSize(),
            color = MaterialTheme.colorScheme.linkColor(),
            style = MaterialTheme.typography.labelLarge
        )
    }

    /**
     * Delegates to ItemSpacerContentMarker, so its height follows Dimens.itemSpacing.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        ItemSpacerContentMarker()
    }
}
