/*
 * Shows a pair of action buttons whose labels come from the setup model. Their clicks start the
 * QR-code setup routine or the manual 2FA setup routine inside the view model's scope.
 */
package app.twofa.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.velrevan.VelreVanSetupModel
import app.breach.ui2.ActionButtonLayout
import app.vault.viewmodel.OnSetup2FAManualCoroutine
import app.vault.viewmodel.OnSetup2FAQRCodeCoroutine
import app.vault.viewmodel.VelreVanSetupViewModel2
import kotlinx.coroutines.launch

internal class TopBarContent(
    private val state: VelreVanSetupModel?,
    private val viewModel: VelreVanSetupViewModel2?
) {

    @Composable
    operator fun invoke() {
        // With a null state, both labels are null. With a null viewModel, the safe calls skip the
        // launch, so clicks do nothing.
        ActionButtonLayout(
            enabled = true,
            text = state?.primaryCtaLabel,
            onClick = {
                viewModel?.viewModelScope?.launch {
                    OnSetup2FAQRCodeCoroutine(viewModel).run()
                }
            },
            secondaryEnabled = true,
            secondaryText = state?.secondaryCtaLabel,
            onSecondaryClick = {
                viewModel?.viewModelScope?.launch {
                    OnSetup2FAManualCoroutine(viewModel).run()
                }
            },
        )
    }
}
