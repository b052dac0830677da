/*
 * Lays out a list of form inputs on one padded, flat surface, with fixed spacers between the rows.
 * For each item it chooses between the email field and a generic validated input, based on the
 * item's inputType. Text changes from each row are reported upward together with the InputItem
 * they belong to. InputList itself keeps no state.
 */
package app.breach.ui2

import android.text.InputType
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.form.InputItem
import app.ui.theme.Dimens
import app.ui.theme.ThemeDimensZero
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight

@Composable
fun InputList(
    list: List<InputItem>,
    onValueChanged: (String, InputItem) -> Unit
) {
    // Horizontal and bottom padding are applied before the surface, so they act as an outer
    // margin. Zero elevation means no shadow is drawn.
    Surface(
        modifier = Modifier.padding(start = Dimens.contentPadding, end = Dimens.contentPadding, bottom = Dimens.bottomPadding).fillMaxWidth().wrapContentHeight(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colors.surface,
        elevation = ThemeDimensZero.ZERO_DP
    ) {
        // This padding sits inside the surface, between its edge and the inputs.
        Column(
            modifier = Modifier.padding(Dimens.contentPadding).fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rows are composed by position without keys, so remembered state inside a field
            // belongs to a slot index, not to an item, if the list is reordered.
            list.forEachIndexed { index, item ->
                when(item.inputType) {
                    // Only an inputType exactly equal to the email variation constant takes this
                    // branch. A value with other flags OR-ed in, such as the text class, differs
                    // and falls through to ValidatedInput. errorLabel is passed as supportingText,
                    // so it shows only while the field is not in error. Submitting is given a
                    // no-op.
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS -> EmailField(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        value = item.text ?: "",
                        label = item.label,
                        enabled = item.enabled,
                        alwaysShowError = item.showError,
                        supportingText = item.errorLabel?.toString(),
                        onEmailSubmitted = {},
                        onValueChanged = {
                            onValueChanged(it, item)
                        }
                    )
                    else -> {
                        // Every other input type goes here with the same text, label, error label,
                        // enabled and error values as the email branch.
                        ValidatedInput(
                            Modifier.fillMaxWidth().wrapContentHeight(),
                            item.text ?: "",
                            item.label,
                            item.errorLabel?.toString(),
                            item.enabled,
                            item.showError,
                            false,
                            { true },
                            {
                                // item is this iteration's element, so the caller learns which row
                                // changed.
                                onValueChanged(it, item)
                            }
                        )
                    }
                }

                // A spacer follows every row but the last. Three items give two spacers, and one
                // item gives none.
                if (index != list.lastIndex)  {
                    Spacer(
                        modifier = Modifier.fillMaxWidth().height(Dimens.spacing)
                    )
                }
            }
        }
    }
}
