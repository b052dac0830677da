/*
 * Stores typed text in the current model's input item, clears its error flag and pushes the copy
 * as the new state; nothing happens while the model is null.
 */
package app.vault.viewmodel

import com.dorlalin.core.entity.form.InputItem
import kotlinx.coroutines.CoroutineScope

class InputItemTextUpdatedLambda(private val viewModel: VelreVanManualViewModel, private val item: InputItem, private val text: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val model = viewModel.currentViewState().model
        if (model != null) {
            viewModel.updateState(model.copy(inputItem = item.copy(text = text, showError = false)))
        }
    }
}
