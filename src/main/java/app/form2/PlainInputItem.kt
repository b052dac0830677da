/*
 * Produces a LazyItemScope composable for one InputItem: a full-width spacer of section height,
 * then a horizontally padded column holding a ValidatedInput. The item supplies the starting text,
 * placeholder, supporting error text, enabled flag and forced-invalid flag. Each change is passed
 * to onValueChange together with the item. Unlike the email variant, there is no submit callback.
 */
package app.form2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.breach.ui2.ValidatedInput
import app.ui.theme.Dimens
import com.dorlalin.core.entity.form.InputItem
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight

/**
 * Lazy list item showing an [InputItem] in a [ValidatedInput], preceded by a spacer.
 * Every change is reported together with the item through [onValueChange].
 */
fun plainInputItem(inputItem: InputItem, onValueChange: (InputItem, String) -> Unit): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.fillMaxWidth().height(Dimens.sectionSpacing))
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = Dimens.horizontalPadding),
        horizontalAlignment = Alignment.Start
    ) {

        // The validation callback accepts any non-blank text, so "" and "  " fail while " a"
        // passes. showError drives forceInvalid, and a null errorLabel gives null supportingText.
        ValidatedInput(
            modifier = Modifier.padding(bottom = Dimens.fieldBottomPadding).fillMaxWidth().wrapContentHeight(),
            initialText = inputItem.text ?: "",
            placeholder = inputItem.label,
            supportingText = inputItem.errorLabel?.toString(),
            enabled = inputItem.enabled,
            forceInvalid = inputItem.showError,
            validationCallback = { it.isNotBlank() },
            onValueChanged = { onValueChange(inputItem, it) }
        )
    }
}
