/*
 * Shows a close icon tinted with the theme icon color, only when view is not blank; tapping it
 * runs a ClearAndLowercaseAction that empties isClickEnabled and reports the empty text to
 * content.
 */
package app.breach.ui2

import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.appColors
import com.dorlalin.R

class ClearButton(
  private val view: String,
  private val isClickEnabled: MutableState<String>,
  private val content: (String) -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, id: Int) {
        // Whitespace-only text counts as blank, so no icon is shown for it.
        if (!view.isBlank()) {
            val key1 = Modifier
            // Keyed on the state and the callback, so the same action is reused across
            // recompositions until either one changes.
            val onClick = remember(isClickEnabled, content) { ClearAndLowercaseAction(isClickEnabled, content) }
            val enabled = key1.clickable(onClick = onClick)
            Icon(
                painter = painterResource(R.drawable.ic_close_24dp),
                contentDescription = null,
                modifier = enabled,
                tint = appColors(MaterialTheme.colorScheme).icon
            )
        }
    }
}
