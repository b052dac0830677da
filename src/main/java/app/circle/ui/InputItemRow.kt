/*
 * Lays out one form field: a top spacer, then a padded column that holds a validated text input
 * bound to an InputItem and a centered caption below it. Each edit is reported through
 * onValueChange along with the item it came from, so the caller owns any state change.
 */
package app.circle.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.dorlalin.R
import com.dorlalin.core.entity.form.InputItem
import app.breach.ui2.ValidatedInput
import app.ui.theme.extendedColors
import app.ui.theme.Dimens
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight

/** Single input row: a validated text field followed by a centered note. */
@Composable
fun InputItemRow(item: InputItem, onValueChange: (InputItem, String) -> Unit) {
    // The spacer is emitted before the Column, so it lands in the caller's layout rather than
    // inside the padded column.
    Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.inputTopSpacing))
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = Dimens.screenPadding)) {
        // A null item text starts the field empty, and errorLabel becomes supporting text only
        // when it is present. The showError flag forces the invalid look whatever the input's own
        // check says.
        ValidatedInput(
            modifier = Modifier.padding(bottom = Dimens.fieldSpacing).fillMaxWidth().wrapContentHeight(),
            initialText = item.text ?: "",
            placeholder = item.label,
            supportingText = item.errorLabel?.toString(),
            enabled = item.enabled,
            forceInvalid = item.showError,
            validationCallback = TrimStringMapper,
            onValueChanged = {
                onValueChange(item, it)
            }
        )
        // The caption comes from a fixed string resource and does not change with the item.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Dimens.fieldSpacing),
            text = stringResource(R.string.risk_data_breach_we_will_not_sell_your_info),
            color = MaterialTheme.colors.extendedColors().secondaryText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption
        )
    }
}
