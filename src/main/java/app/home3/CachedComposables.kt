/*
 * Holds a composable lambda built once when the object initializes, so every caller passes the
 * same instance on each recomposition; the icon's resources and tint are read only when it runs.
 */
package app.home3

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.textColors
import com.dorlalin.R

object CachedComposables {
    // Close icon shown inside the dismiss button of the boost coverage card
    val cachedBoostCoverageLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close_24dp),
            contentDescription = stringResource(R.string.close_label),
            tint = MaterialTheme.colors.textColors.secondary
        )
    }
}
