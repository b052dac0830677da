/*
 * Returns a composable lambda that shows a SkipButton with the close label, forwarding enabled and
 * the click callback.
 */
package app.emailverify

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorlalin.R
import app.ui.toolbar.SkipButton

fun closeButtonLambda(enabled: Boolean, onSkipPressed: () -> Unit): @Composable () -> Unit = {
  SkipButton(
    text = stringResource(R.string.close_label),
    enabled = enabled,
    onClicked = onSkipPressed
  )
}
