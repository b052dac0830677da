package app.vault.viewmodel

import kotlinx.coroutines.CoroutineScope

class NextClickedLambda(private val viewModel: VelreVanManualViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val text = viewModel.currentState().model?.input?.text
        // Nothing happens when there is no model or no input text.
        if (text != null) {
            if (viewModel.isAccountNameMissing()) {
                viewModel.eventChannel.send(VelreVanManualViewModel.UiEvent.RequestAccountName(text))
            } else {
                // Without an account an empty name is saved, with no reason and false, unlike the
                // override path.
                viewModel.saveAccount(viewModel.account?.name ?: "", text, null, false)
            }
        }
    }
}
