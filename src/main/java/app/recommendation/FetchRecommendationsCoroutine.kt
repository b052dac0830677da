/*
 * Runs one recommendation read for a service and suspends until the continuation handed to
 * RecommendationCallback is resumed with a list. run() chooses a script on the repository's
 * zalneToManager from the refresh target. After the list arrives, FULL and ALERT reads on a
 * connected service save the current time as the last read time. The list is then published
 * through repository.publishToFlow and returned as a new ArrayList.
 */
package app.recommendation

import app.deeplink.ActionType
import app.recommendation.RecommendationRepositoryImpl.RefreshTarget
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.script.CancelToken
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceType
import java.util.ArrayList
import java.util.Date
import kotlin.coroutines.suspendCoroutine

/**
 * callback is a nullable WebViewWrapper passed unchanged to the script manager; analyticSource
 * goes to both RecommendationCallback and the script.
 */
internal class FetchRecommendationsCoroutine constructor(
        private val serviceType: ServiceType,
        private val callback: WebViewWrapper?,
        private val fetchType: RefreshTarget,
        private val repository: RecommendationRepositoryImpl,
        private val analyticSource: String
    ) {

    /**
     * Each call starts a new script run. If the continuation is never resumed, run() stays
     * suspended; resuming it a second time throws IllegalStateException.
     */
    suspend fun run(): MutableList<RecommendationType> {
        val scriptManager = repository.zalneToManager

        val recommendations = suspendCoroutine<List<RecommendationType>> { continuation ->
            val updateCallback = RecommendationCallback(repository, analyticSource, continuation)

            // FULL and ARCHIVE use a READ cancel token, ALERT uses AUTO_READ and SETTINGS uses
            // SETTINGS. Every branch looks up the account type and passes null as the second
            // argument. Any other target, such as UNIQUE, throws IllegalStateException out of
            // run() before any script starts.
            when (fetchType) {
                RefreshTarget.FULL -> {
                    val accountType = repository.getAccountType(serviceType)
                    scriptManager.runReadScriptForType(
                        this@FetchRecommendationsCoroutine.serviceType,
                        null,
                        updateCallback,
                        this@FetchRecommendationsCoroutine.callback,
                        CancelToken(ActionType.READ, this@FetchRecommendationsCoroutine.serviceType),
                        this@FetchRecommendationsCoroutine.analyticSource,
                        accountType
                    )
                }

                RefreshTarget.ALERT -> {
                    val accountType = repository.getAccountType(serviceType)
                    scriptManager.runAutoReadAlertScriptForType(
                        this@FetchRecommendationsCoroutine.serviceType,
                        null,
                        updateCallback,
                        callback,
                        CancelToken(ActionType.AUTO_READ, this@FetchRecommendationsCoroutine.serviceType),
                        this@FetchRecommendationsCoroutine.analyticSource,
                        accountType
                    )
                }

                RefreshTarget.ARCHIVE -> {
                    val accountType = repository.getAccountType(serviceType)
                    scriptManager.runReadArchivedCallsScriptForType(
                        this@FetchRecommendationsCoroutine.serviceType,
                        null,
                        updateCallback,
                        callback,
                        CancelToken(ActionType.READ, this@FetchRecommendationsCoroutine.serviceType),
                        this@FetchRecommendationsCoroutine.analyticSource,
                        accountType
                    )
                }

                RefreshTarget.SETTINGS -> {
                    val accountType = repository.getAccountType(serviceType)
                    scriptManager.runReadUserSettingsScriptForType(
                        this@FetchRecommendationsCoroutine.serviceType,
                        null,
                        updateCallback,
                        callback,
                        CancelToken(ActionType.SETTINGS, this@FetchRecommendationsCoroutine.serviceType),
                        this@FetchRecommendationsCoroutine.analyticSource,
                        accountType
                    )
                }

                else -> throw IllegalStateException("Read type not implemented")
            }
        }

        // Only FULL and ALERT update the last read time, and only while the service reports
        // CONNECTED. The timestamp, in epoch milliseconds, is taken after the result arrives.
        if (fetchType == RefreshTarget.FULL || fetchType == RefreshTarget.ALERT) {
            if (repository.serviceManager.getConnectionState(serviceType) == ServiceConnectionState.CONNECTED) {
                val timestamp = Date().time
                val accountType = repository.getAccountType(serviceType)
                repository.userDataManager.saveLastReadTime(
                    this@FetchRecommendationsCoroutine.serviceType,
                    timestamp,
                    accountType
                )
            }
        }
        // Every target that reaches this point publishes its result, including an empty list.
        repository.publishToFlow(serviceType, fetchType, recommendations)

        // Copying into an ArrayList gives callers a MutableList separate from the list the
        // callback delivered.
        return ArrayList(recommendations)
    }
}
