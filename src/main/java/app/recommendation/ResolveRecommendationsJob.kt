/*
 * Starts one async resolve per recommendation in the caller's scope, so all run concurrently, and
 * waits for them together.
 */
package app.recommendation

import app.resolution.ResolveData
import app.resolution.ResolveSettings
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.script.ResolveTrigger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class ResolveRecommendationsJob(
    private val recommendations: List<RecommendationType>,
    private val repository: RecommendationRepositoryImpl,
    private val trigger: ResolveTrigger,
    private val tag: String,
    private val options: WebViewWrapper?,
    private val sessionContext: ResolveSettings?,
) {
    suspend fun run(scope: CoroutineScope): List<ResolveData> {
        val resolvedResults = recommendations.map {
            scope.async {
                repository.resolveRecommendation(
                    recommendation = it,
                    resolveTrigger = trigger,
                    analyticSource = tag,
                    webView = options,
                    cache = sessionContext
                )
            }
        }
        // awaitAll returns results in input order, an empty list when there are no
        // recommendations, and throws on the first failure.
        return resolvedResults.awaitAll()
    }
}
