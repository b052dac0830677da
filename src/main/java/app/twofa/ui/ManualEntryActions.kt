package app.twofa.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.breach.ui2.PrimaryActionButton
import app.vault.viewmodel.InputItemTextUpdatedLambda
import app.vault.viewmodel.NextClickedLambda
import app.vault.viewmodel.VelreVanManualViewModel
import app.velrevan.VelreVanManualModel
import com.dorlalin.core.entity.form.InputItem
import kotlinx.coroutines.launch

/**
 * An edit of the manual 2FA entry's field: the text is checked (a nickname against the known
 * services, a code for being filled in), the check enables the submit button, and the text goes
 * into the view model's input item.
 */
class InputChangeLambda(
    private val viewModel: VelreVanManualViewModel?,
    private val isBasicMode: MutableState<Boolean>,
    private val isValid: MutableState<Boolean>,
) : (InputItem, String) -> Unit {
    override fun invoke(item: InputItem, text: String) {
        val model = viewModel ?: return
        isValid.value = model.validateNickname(text)
        model.viewModelScope.launch(block = InputItemTextUpdatedLambda(model, item, text))
    }
}

/** The manual 2FA entry's submit button: "next" after the nickname, "add code" after the code. */
class SubmitButtonLambda(
    private val state: VelreVanManualModel?,
    private val enabledState: MutableState<Boolean>,
    private val viewModel: VelreVanManualViewModel,
) {
    @Composable
    operator fun invoke() {
        PrimaryActionButton(
            enabled = enabledState.value && state?.isSaving2FACode != true,
            text = state?.ctaLabel,
            onPrimaryClick = { viewModel.viewModelScope.launch(block = NextClickedLambda(viewModel)) },
        )
    }
}
