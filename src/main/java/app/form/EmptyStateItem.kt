/*
 * Renders an always-enabled primary button labelled with the model's CTA label, sending taps to
 * the view model's onCtaTapped.
 */
package app.form

import androidx.compose.runtime.Composable
import components.PrimaryActionButton
import app.ftc.model.FtcManageNumbersModel
import ftc.viewmodel.ManageNumbersViewModel

internal class EmptyStateItem(
    private val state: FtcManageNumbersModel,
    private val actions: ManageNumbersViewModel
) {
    @Composable
    operator fun invoke() {
        PrimaryActionButton(enabled = true, buttonText = state.ctaLabel, onClick = actions::onCtaTapped)
    }
}
