/*
 * Renders one editable form field as a lazy-list item: a spacer on top, then a horizontally padded
 * column holding a text field bound to an InputItem. Each edit and each click on the field is
 * reported through the single onValueChange callback together with the item it came from, so the
 * caller decides how to update state.
 */
package app.form

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.breach.ui2.FormTextField
import app.ui.theme.Dimens
import com.dorlalin.core.entity.form.InputItem

 class InputItemContent(
    private val item: InputItem,
    private val onValueChange: (InputItem, String) -> Unit
) {
    /**
     * As an operator extension on LazyItemScope, an instance is called like a function from within
     * a lazy item's scope.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.fieldSpacing)
        )

        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = Dimens.horizontalPadding),
            horizontalAlignment = Alignment.Start
        ) {
            // A null item text shows as empty; input is always enabled, while item.enabled only
            // controls clickability.
            FormTextField(
                modifier = Modifier
                    .padding(bottom = Dimens.fieldBottomPadding)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                text = item.text ?: "",
                label = item.label,
                infoText = item.infoText,
                isInputEnabled = true,
                isClickable = item.enabled,
                showError = item.showError,
                onClicked = { onValueChange(item, it) },
                onValueChange = { onValueChange(item, it) }
            )
        }
    }
}
