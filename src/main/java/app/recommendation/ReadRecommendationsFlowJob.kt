/*
 * Runs a FULL recommendation fetch for one service on the default dispatcher, suspending the
 * caller until FetchRecommendationsCoroutine.run returns.
 */
package app.recommendation

import app.webview.WebViewWrapper
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReadRecommendationsFlowJob(
    private val repository: RecommendationRepositoryImpl,
    private val serviceType: ServiceType,
    private val tag: String,
    private val options: WebViewWrapper?
) {
    suspend fun run() {
        withContext(Dispatchers.Default) {
            // The optional WebViewWrapper is passed through as the fetch's callback, and the tag
            // becomes its analytic source.
            app.recommendation.FetchRecommendationsCoroutine(
                serviceType = serviceType,
                callback = options,
                fetchType = RecommendationRepositoryImpl.RefreshTarget.FULL,
                repository = repository,
                analyticSource = tag
            ).run()
        }
    }
}
