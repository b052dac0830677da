/*
 * Renders one form field from an InputItem: a gap, then a padded column holding a LabeledTextField
 * whose text, label, hints and error all come from the item. Nothing is stored here. Each edit
 * goes with its item to onValueChanged, and the text shown is read from item.text on every
 * recomposition.
 */
package app.twofa.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.velrevan.VelreVanManualModel
import com.dorlalin.core.entity.form.InputItem
import app.ui.theme.Dimens

/** Composable function to display a single labeled input field for a form item. */
@Composable
fun InputItemRow(

        item: InputItem,
        model: VelreVanManualModel,
        hint: String,
        isEnabled: Boolean,
        onValueChanged : (InputItem, String) -> Unit
) {
            // The spacer and the column are emitted directly into the caller's layout, so the
            // parent decides how they are arranged.
            Spacer(
                    modifier =
                            Modifier.fillMaxWidth()
                                    .height(Dimens.sectionSpacing)
            )
            Column(
                    modifier =
                            Modifier.fillMaxSize()
                                    .padding(horizontal = Dimens.horizontalPadding)
            ) {
                val label = item.label
                val infoText = item.infoText?.toString()
                val hintLabel = item.hintLabel?.toString()
                // A null text falls back to an empty string so the field always receives a
                // non-null value.
                val text = item.text ?: ""

                /** If we are saving the 2fa code, we set the readonly mode to false. */
                val isReadOnly = !model.isSaving2FACode
                // The field is editable only while model.isSaving2FACode is false. The error text
                // is passed only when item.showError is true, and is null otherwise.
                LabeledTextField(
                        modifier =
                                Modifier.padding(bottom = Dimens.fieldBottomPadding)
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                        text = text,
                        label = label,
                        supportingText = infoText,
                        placeholder = hintLabel,
                        isError = item.errorLabel?.toString()?.takeIf { item.showError },
                        isEnabled = isEnabled,
                        isEditable = isReadOnly,
                        onTextChanged = { onValueChanged(item, it) }
                )
            }
}
