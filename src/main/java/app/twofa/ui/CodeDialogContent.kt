/*
 * Draws a single primary button that is always enabled, labelled with the activated model's CTA
 * label, and runs a LoadIfMissingAction built from the view model and state when clicked.
 */
package app.twofa.ui

import androidx.compose.runtime.Composable
import app.breach.ui2.PrimaryActionButton
import app.velrevan.VelreVanActivatedModel
import app.vault.viewmodel.VelreVanSetupViewModel

@Composable
fun CodeDialogContent(
    state: VelreVanActivatedModel?,
    viewModel: VelreVanSetupViewModel?,
) {
    PrimaryActionButton(
        text = state?.ctaLabel,
        enabled = true,
        onPrimaryClick = LoadIfMissingAction(viewModel, state)::invoke,
    )
}
