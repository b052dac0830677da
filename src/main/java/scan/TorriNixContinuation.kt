/*
 * Sends one ShowTorriNixScreen event through the view model's event channel, carrying the model
 * from the checkup's recommendation type.
 */
package scan

import scan.ScanViewModel.ScanEvent
import com.dorlalin.core.entity.checkup.BreachCheckupModel
import scan.ScanViewModel.ScanEvent.ShowTorriNixScreen

class TorriNixContinuation(
    private val viewModel: ScanViewModel,
    private val model: BreachCheckupModel,
) {

    suspend fun run() {
        viewModel.eventChannel.send(ShowTorriNixScreen(model.recommendationType.model))
    }
}
