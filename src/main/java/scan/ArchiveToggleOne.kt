package scan

import com.dorlalin.core.entity.selnovel.RecommendationType
import kotlinx.coroutines.CoroutineScope

class ArchiveToggleOne : suspend (CoroutineScope) -> Unit {
    private final val viewModel: ScanViewModel
    private final val type: RecommendationType

    constructor(type: RecommendationType, viewModel: ScanViewModel) {
        this.viewModel = viewModel
        this.type = type
    }

    public override suspend operator fun invoke(scope: CoroutineScope) {
        val channel = this.viewModel.eventChannel
        val args = this.viewModel.args
        // The service type is read from the view model's args when invoked, not captured at
        // construction.
        val serviceType = args.serviceType
        val value: ScanViewModel.ScanEvent =
            ScanViewModel.ScanEvent.ShowArchiveSetupScreen(this.type, serviceType)
        // send suspends until the channel accepts the event, so this coroutine may wait on the
        // receiver.
        channel.send(value)
    }

}
