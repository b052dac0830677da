/*
 * Produces a LazyItemScope composable for one InputItem: a full-width spacer of section height,
 * then a horizontally padded column holding an EmailField. The field's value, label, error text,
 * enabled flag and forced-error flag all come from the item. Both typing and submitting report
 * through the same onValueChange, paired with the item so the caller can tell which entry changed.
 */
package app.form2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.breach.ui2.EmailField
import app.ui.theme.Dimens
import com.dorlalin.core.entity.form.InputItem
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight

/**
 * Lazy list item showing an [InputItem] in an [EmailField], preceded by a spacer.
 * Every change is reported together with the item through [onValueChange].
 */
fun outlinedInputItem(
    inputItem: InputItem,
    onValueChange: (InputItem, String) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.fillMaxWidth().height(Dimens.sectionSpacing))
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = Dimens.horizontalPadding),
        horizontalAlignment = Alignment.Start
    ) {
        // A null text is shown as an empty string. errorLabel is turned into text with toString,
        // while a null label passes null errorText. Submitting sends the same item and string pair
        // as typing, so the caller cannot tell the two apart.
        EmailField(
            modifier = Modifier.padding(bottom = Dimens.fieldBottomPadding).fillMaxWidth().wrapContentHeight(),
            value = inputItem.text ?: "",
            label = inputItem.label,
            errorText = inputItem.errorLabel?.toString(),
            enabled = inputItem.enabled,
            alwaysShowError = inputItem.showError,
            onValueChanged = { onValueChange(inputItem, it) },
            onEmailSubmitted = { onValueChange(inputItem, it) }
        )
    }
}
