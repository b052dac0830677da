package scan

import com.dorlalin.core.entity.selnovel.RecommendationType
import kotlinx.coroutines.CoroutineScope

class ArchiveToggleFour : suspend (CoroutineScope) -> Unit {
    private final val type: RecommendationType
    private final val viewModel: ScanViewModel

    constructor(type: RecommendationType, viewModel: ScanViewModel) {
        this.viewModel = viewModel
        this.type = type
    }

    public override suspend operator fun invoke(scope: CoroutineScope) {
        // This event carries only the recommendation type; no service type is read from the view
        // model.
        // send suspends until the channel accepts the event.
        this.viewModel.eventChannel.send(ScanViewModel.ScanEvent.OpenMessengerSetupScreen(this.type))
    }

}
