/*
 * A composable label that draws the text in the secondary text color, or draws nothing at all when
 * the text is null.
 */
package app.breach.ui2

import androidx.compose.runtime.Composable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import app.ui.theme.textColors

class TextLabelLambda(
    private val text: CharSequence?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        text?.let {
            Text(
                text = it.toString(),
                color = MaterialTheme.colors.textColors.secondary,
            )
        }
    }
}
