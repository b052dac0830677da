/*
 * Acts on the input text: account types open the code-entry screen with it, and other types save
 * it directly; null text does nothing.
 */
package app.vault.viewmodel

import kotlinx.coroutines.CoroutineScope

class NextClickedLambda(private val viewModel: VelreVanManualViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val text = viewModel.currentViewState().model?.inputItem?.text
        if (text != null) {
            if (viewModel.isAccountType()) {
                viewModel.eventChannel.send(VelreVanManualViewModel.UiEvent.ShowEnterCodeScreen(text))
            } else {
                // A missing args account becomes an empty name.
                viewModel.saveAccount(viewModel.args?.account ?: "", text, null, false)
            }
        }
    }
}
