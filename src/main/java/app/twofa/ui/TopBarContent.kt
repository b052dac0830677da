package app.twofa.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.velrevan.VelreVanSetupModel
import com.dorlalin.ui.components.ActionButtonLayout
import app.vault.viewmodel.VelreVanSetupViewModel2
import kotlinx.coroutines.launch

private class TopBarContent(
    private val state: VelreVanSetupModel?,
    private val viewModel: VelreVanSetupViewModel2?
) {

    @Composable
    operator fun invoke() {
        // Both actions are always enabled. A null state gives null labels, and a null viewModel
        // makes both clicks do nothing.
        ActionButtonLayout(
            primaryEnabled = true,
            primaryLabel = state?.primaryCtaLabel,
            onPrimaryClick = {
                viewModel?.viewModelScope?.launch {
                    // get2FAData runs inside the launched coroutine, so fresh data is fetched on
                    // every click. Here this is the launch's CoroutineScope.
                    this.OnSetup2FAQRCodeCoroutine(viewModel.get2FAData())
                }
            },
            secondaryEnabled = true,
            secondaryLabel = state?.secondaryCtaLabel,
            onSecondaryClick = {
                viewModel?.viewModelScope?.launch {
                    this.OnSetup2FAManualCoroutine(viewModel.get2FAData())
                }
            },
            contentPadding = 0.dp
        )
    }
}
