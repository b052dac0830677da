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

/**
 * Lazy list item showing an [InputItem] in a [ValidatedInput], preceded by a spacer.
 * Every change is reported together with the item through [onValueChange].
 */
fun plainInputItem(inputItem: InputItem, onValueChange: (InputItem, String) -> Unit): @Composable LazyItemScope.() -> Unit = {
    Spacer(p0.s1_2.m(p0.s1_2.h(Modifier, 1.0f), Dimens.sectionSpacing))
    Column(
        modifier = p0.s1_2.g(Modifier).padding(horizontal = Dimens.horizontalPadding),
        horizontalAlignment = Alignment.Start
    ) {

        // A null text shows as empty, and a null errorLabel passes no error text. The identity
        // inputTransform shows the typed text unchanged before it is reported with the captured
        // inputItem.
        ValidatedInput(
            modifier = p0.s1_2.u(
                p0.s1_2.i(
                    Modifier.padding(bottom = Dimens.fieldBottomPadding)
                )
            ),
            value = inputItem.text ?: "",
            label = inputItem.label,
            error = inputItem.errorLabel?.toString(),
            isEnabled = inputItem.enabled,
            validate = inputItem.showError,
            inputTransform = { it },
            onValueChanged = { onValueChange(inputItem, it) }
        )
    }
}
