/*
 * Handles a recommendation toggle by using only the enabled flag. It passes that flag to
 * recordDeleteResult in a coroutine on the task's scope, so invoke returns before the record is
 * made.
 */
package app.archive6

import com.dorlalin.core.entity.selnovel.RecommendationType
import kotlinx.coroutines.launch

class RecommendationToggleHandler(
    private val owner: FacebookPostArchiveTask
) : Function3<RecommendationType, Boolean, String?, Unit> {
    override fun invoke(
        recommendationType: RecommendationType,
        enabled: Boolean,
        value: String?
    ) {
        owner.scope.launch { owner.recordDeleteResult(enabled) }
    }
}
