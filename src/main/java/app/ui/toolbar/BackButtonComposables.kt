/*
 * Holds the back icon content that the toolbar's back IconButton draws.
 */
package app.ui.toolbar

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dorlalin.R

internal object BackButtonComposables {
    /**
     * Stored as a lambda so it can be passed directly as IconButton content.
     */
    val backButton: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_back_button),
            contentDescription = stringResource(id = R.string.back_label),
        )
    }
}
