/*
 * Resolves a list of breach recommendations concurrently on the default dispatcher, then posts a
 * RandomIdEvent once they are done; the individual resolve results are discarded.
 */
package app.recommendation

import app.event.EventsObservable
import app.event.RandomIdEvent
import com.dorlalin.core.entity.selnovel.BreachRecommendationModel
import com.dorlalin.core.entity.script.ResolveTrigger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkBreachesAcknowledgedJob(
    private val repository: RecommendationRepositoryImpl,
    private val breaches: List<BreachRecommendationModel>,
    private val trigger: ResolveTrigger,
    private val tag: String,
) {
    suspend fun run() {
        // withContext returns only after the async resolves started inside it finish, so the event
        // never fires before them, and a failing resolve skips the post.
        withContext(Dispatchers.Default) {
            ResolveRecommendationsJob(
                recommendations = breaches,
                repository = repository,
                trigger = trigger,
                tag = tag,
                options = null,
                sessionContext = null
            ).run(this)
        }
        EventsObservable.post(RandomIdEvent())
    }
}
