/*
 * Handles service config events for this screen. An event with the screen's service type and the
 * summary note posts a TwoFA display state that carries its enabled flag.
 */
package scan

import kotlinx.coroutines.delay
import app.events2.ServiceConfigEvent
import navigation.ScanUiState

class ViewStateSummaryFn : suspend (ServiceConfigEvent) -> Unit {
    private final val args: ScanViewModel.ScanArgs
    private final val viewModel: ScanViewModel

    constructor(args: ScanViewModel.ScanArgs, viewModel: ScanViewModel) {
        this.args = args
        this.viewModel = viewModel
    }

    public override suspend operator fun invoke(event: ServiceConfigEvent) {
        if (event.serviceType == this.args.serviceType) {
            if (event.note == "summary") {
                // Only an enabled event waits its duration before posting, so a duration of 500
                // posts after half a second. A disabled event posts at once.
                if (event.enabled) {
                    delay(event.durationMillis)
                }
                this.viewModel.postState(ScanUiState.TwoFADisplayInfo(event.enabled))
            }
        }
    }
}
