package syrera

import com.dorlalin.core.entity.selnovel.RecommendationType
import kotlinx.coroutines.launch

/**
 * Called when a privacy-checkup recommendation changes; launches work on the
 * archive task's scope: one delete attempt more is counted. The arguments themselves are not used.
 */
class RecommendationChangeHandler(private val owner: SyreRaTask) :
    (RecommendationType, Boolean, String?) -> Unit {
    override fun invoke(type: RecommendationType, checked: Boolean, value: String?) {
        // The work runs on the owner's scope, so it is cancelled together with that scope.
        owner.scope.launch {
            owner.deletedTweets++; owner.updateProgress()
        }
    }
}
