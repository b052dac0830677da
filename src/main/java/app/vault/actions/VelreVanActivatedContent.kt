/*
 * Renders the activated 2FA card, binding each card callback (remaining time, countdown end, copy,
 * card and banner dismissal) to an action on the fragment's setup view model.
 */
package app.vault.actions

import androidx.compose.runtime.Composable
import com.dorlalin.ui.vault.VelreVanActivatedFragment
import app.twofa.ui.TwoFaCard
import app.velrevan.VelreVanActivatedViewState
import app.vault.viewmodel.VelreVanSetupViewModel

@Composable
fun VelreVanActivatedContent(uiState: VelreVanActivatedViewState, fragment: VelreVanActivatedFragment) {
    // The cast throws unless the fragment's view model is a VelreVanSetupViewModel.
    val vm = fragment.viewModel as VelreVanSetupViewModel

    TwoFaCard(
        model = uiState.model,
        setupViewModel = vm,
        getTwoFARemainingTimeInMillis = RemainingTimeRef(vm),
        onTwoFACountDownCompleteTimer = CountDownCompleteRef(vm),
        onCopyCodeClicked = CopyTwoFACodeRef(vm),
        onDismissTwoFACard = ShowVaultScreenRef(vm),
        onTwoFABannerDismissed = TwoFABannerDismissedRef(vm)
    )
}
