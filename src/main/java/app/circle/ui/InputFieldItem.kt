/*
 * Draws the email entry field for the team email screen below a fixed-height spacer. Both typing
 * and submitting report to the same onValueChange callback, together with the field's InputItem.
 * When the view state asks for it, the field requests keyboard focus after composition.
 */
package app.circle.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.breach.ui2.EmailField
import app.ui.theme.Dimens
import com.dorlalin.core.entity.form.InputItem
import app.circle.state.CircleTeamEmailEntryViewState
import androidx.compose.foundation.layout.wrapContentHeight

@Composable
fun InputFieldItem(
    item: InputItem,
    onClick: () -> Unit,
    onValueChange: (InputItem, String) -> Unit,
    viewState: CircleTeamEmailEntryViewState
) {
    Spacer(Modifier.fillMaxWidth().height(Dimens.extraLarge))
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = Dimens.medium)) {
        // The requester is attached to the field through its modifier so that the SideEffect below
        // can move focus to it.
        val focusRequester: FocusRequester = FocusRequester()
        // A null item text is shown as an empty field. Each keystroke and the submit action both
        // call onValueChange with this same item and the current text.
        EmailField(
            value = item.text ?: "",
            modifier = ((Modifier .focusRequester(focusRequester) .padding(bottom = Dimens.small)).fillMaxWidth()).wrapContentHeight(),
            supportingText = item.infoText?.toString(),
            label = item.label,
            enabled = item.enabled,
            onValueChanged = { value -> onValueChange(item, value) },
            onEmailSubmitted = { value -> onValueChange(item, value) },
        )
        // SideEffect runs after every successful composition. While autoFocusOnField stays true,
        // focus is requested again on each recomposition.
        SideEffect {
            if (viewState.autoFocusOnField)
                focusRequester.requestFocus()
        }
    }
}
