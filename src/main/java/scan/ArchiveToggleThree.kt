package scan

import com.dorlalin.core.entity.selnovel.RecommendationType
import kotlinx.coroutines.CoroutineScope

class ArchiveToggleThree : suspend (CoroutineScope) -> Unit {
    private final val viewModel: ScanViewModel
    private final val type: RecommendationType

    constructor(type: RecommendationType, viewModel: ScanViewModel) {
        this.viewModel = viewModel
        this.type = type
    }

    public override suspend operator fun invoke(scope: CoroutineScope) {
        // The service type is read from the view model's args when invoked, not captured at
        // construction.
        // send suspends until the channel accepts the event, so this coroutine may wait on the
        // receiver.
        this.viewModel.eventChannel.send(
            ScanViewModel.ScanEvent.ShowArchiveSetupScreen(this.type, this.viewModel.args.serviceType)
        )
    }
}
