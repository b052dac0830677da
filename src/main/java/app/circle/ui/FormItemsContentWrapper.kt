/*
 * Composable wrapper that passes the last-name model and change callback unchanged to EmailContent
 * when invoked.
 */
package app.circle.ui

import androidx.compose.runtime.Composable
import app.circle.state.CircleLastNameModel
import com.dorlalin.core.entity.form.InputItem

class FormItemsContentWrapper(
    private val item: CircleLastNameModel?,
    private val onValueChange: (InputItem, String) -> Unit
) {
    @Composable
    operator fun invoke() {
        EmailContent(item = item, onValueChange = onValueChange)
    }
}
