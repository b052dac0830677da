/*
 * Renders one form input row by handing the item and the change callback straight to InputItemRow;
 * FormItemState is an import alias of InputItem.
 */
package app.circle.ui

import androidx.compose.runtime.Composable
import com.dorlalin.core.entity.form.InputItem
import com.dorlalin.core.entity.form.InputItem as FormItemState

@Composable
internal fun FormInputContent(
    formState: FormItemState,
    onValueChanged: (InputItem, String) -> Unit
) {
    InputItemRow(
        item = formState,
        onValueChange = onValueChanged
    )
}
