/*
 * Lays out one ActionButtonLayout from the model's activeLabel and activeIcon, with both click
 * actions routed to the same EnableWifiMonitoringViewModel.
 */
package app.ui.screens

import components.ActionButtonLayout
import app.model.EnableWifiMonitoringModel
import app.onboarding3.EnableWifiMonitoringViewModel

class ToggleContentLambda(
    val toggleState: EnableWifiMonitoringModel,
    val viewModel: EnableWifiMonitoringViewModel
) : kotlin.jvm.functions.Function2<c1.i_2, Int, Unit> {

    override fun invoke(
        composer: c1.i_2,
        changed: Int
    ) {
        // If the 0xb mask gives 2 and composer.j() is true, only composer.E() runs.
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.E()
        } else {
            val state = this.toggleState
            val onToggle = this.viewModel
            // EnableWifiClickAction and EnableWifiSecondaryClickAction are separate objects that
            // wrap the same viewModel, so both actions reach only that view model.
            ActionButtonLayout(
                null,
                null,
                true,
                state.activeLabel,
                null,
                EnableWifiClickAction(onToggle),
                true,
                state.activeIcon,
                EnableWifiSecondaryClickAction(onToggle),
                0L,
                null,
                0L,
                0L,
                0L,
                0L,
                0.0F,
                false,
                null,
                composer,
                1573248,
                0,
                261651
            )
        }
    }
}
