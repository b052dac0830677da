/*
 * Draws labelValue as text, in the primary text color when valueState currently equals it and in
 * the secondary color otherwise.
 */
package app.breach.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.theme.appColors

class LabelText(
  private val valueState: MutableState<String>,
  private val labelValue: String?
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // A null label shows as empty text, and because the comparison below uses the raw value,
        // it always gets the secondary color.
        val safeLabel = labelValue ?: ""
        val color = if (valueState.value == labelValue) {
            appColors(MaterialTheme.colorScheme).primaryText
        } else {
            appColors(MaterialTheme.colorScheme).secondaryText
        }
        Text(
            text = safeLabel,
            color = color
        )
    }
}
