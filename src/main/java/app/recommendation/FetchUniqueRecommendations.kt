/*
 * Runs a caller-supplied list of service operations through the repository's script manager and
 * suspends until RecommendationCallback's continuation is resumed with recommendations. Unlike
 * FetchRecommendationsCoroutine, it saves the last read time before the script starts and without
 * a connection check. It then publishes the list under RefreshTarget.UNIQUE and returns a mutable
 * copy.
 */
package app.recommendation

import app.recommendation.RecommendationRepositoryImpl.RefreshTarget
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import java.util.ArrayList
import java.util.Date
import kotlin.coroutines.suspendCoroutine

class FetchUniqueRecommendations constructor(
        val repository: RecommendationRepositoryImpl,
        val serviceType: ServiceType,
        val analyticSource: String?,
        val operations: List<ServiceOperationData>,
        val callback: WebViewWrapper?
    ) {

    suspend fun run(): MutableList<RecommendationType> {
            val recommendations = suspendCoroutine<List<RecommendationType>> { continuation ->
                val updateCallback = RecommendationCallback(repository, analyticSource ?: "app", continuation)

                // The read time is saved before the script runs, so it is recorded whatever the
                // script later delivers.
                val timestamp = Date().time
                val accountType = repository.getAccountType(serviceType)
                repository.userDataManager.saveLastReadTime(serviceType, timestamp, accountType)
                repository.zalneToManager.runOperationsScriptForType(
                    this@FetchUniqueRecommendations.serviceType,
                    operations,
                    updateCallback,
                    analyticSource,
                    repository.getAccountType(serviceType),
                    callback
                )
            }
            repository.publishToFlow(serviceType, RefreshTarget.UNIQUE, recommendations)
            return ArrayList(recommendations)
    }
}
