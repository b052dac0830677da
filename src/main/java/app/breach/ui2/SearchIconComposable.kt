/*
 * Draws the search icon, tinted with the theme's icon color.
 */
package app.breach.ui2

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dorlalin.R
import app.ui.theme.iconColors

internal object SearchIconComposable {
    @Composable
    operator fun invoke() {
        // A null contentDescription makes accessibility services treat the icon as decorative.
        Icon(
            painterResource(id = R.drawable.ic_search),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.iconColors().tint
        )
    }
}
