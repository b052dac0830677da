/*
 * Suspending action that looks up the view model's cached recommendation for the stored type and
 * asks the view model to show a resolve confirmation dialog for it.
 */
package scan

import com.dorlalin.core.entity.selnovel.RecommendationType
import kotlinx.coroutines.CoroutineScope

class ToggledOptionAction : suspend (CoroutineScope) -> Unit {
    private final val viewModel: ScanViewModel
    private final val type: RecommendationType

    constructor(type: RecommendationType, viewModel: ScanViewModel) {
        this.viewModel = viewModel
        this.type = type
    }

    public override suspend operator fun invoke(scope: CoroutineScope) {
        // The lookup runs when the action is invoked, not at construction, so it sees the cache as
        // it is then.
        this.viewModel.showResolveConfirmationDialog(this.viewModel.findCachedRecommendation(this.type))
    }

}
