/*
 * Declares the contract for a per-service recommendation store. Callers register listeners, drive
 * fetching and resolution through suspending calls, and report outcomes back. Listeners receive
 * events for the fetch lifecycle, list changes, dismissals, updates, settings and connections.
 * NoOpRecommendationListener gives every event an empty body, so a subclass overrides only the
 * events it handles.
 */
package app.recommendation

import app.resolution.ResolveData
import app.resolution.ResolveSettings
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.service.ServiceType

interface RecommendationRepository {
    /**
     * Listeners are typed as NoOpRecommendationListener rather than RecommendationListener, so
     * anything registered must extend that open class.
     */
    fun addListener(listener: NoOpRecommendationListener)
    fun removeListener(listener: NoOpRecommendationListener)

    fun startFetching(serviceType: ServiceType)
    fun stopFetching(serviceType: ServiceType)
    /**
     * The recommendations parameter carries the operations to run; analyticSource and webView may
     * be null.
     */
    suspend fun fetchRecommendations(
        serviceType: ServiceType,
        recommendations: List<ServiceOperationData>,
        analyticSource: String?,
        webView: WebViewWrapper?,
    ): List<RecommendationType>

    fun notifyResolved(
        recommendations: List<RecommendationType>,
        resolveTrigger: ResolveTrigger
    )

    /**
     * Failure is reported by a service id string, not by ServiceType.
     */
    fun notifyFailure(serviceId: String)

    /** Resolves the given recommendation with the given trigger.
     * @param recommendationType Recommendation to resolve
     * @param trigger Trigger describing the source of the resolution
     * @param analyticSource Source to be used with analytics
     */
    suspend fun resolveRecommendation(
        recommendation: RecommendationType,
        resolveTrigger: ResolveTrigger,
        analyticSource: String?,
        webView: WebViewWrapper? = null,
        cache: ResolveSettings? = null,
    ): ResolveData

    /** Performs a specific operation during the resolution process. */
    suspend fun performOperation(operationType: ServiceType, serviceOperationData: ServiceOperationData, analyticSource: String?): RecommendationType?

    fun cleanCachedRecommendationsForEmail(email: String)

    fun refreshLocalCache(serviceType: ServiceType)

    interface RecommendationListener {
        fun onFetchStarted(serviceType: ServiceType)
        fun onFetchFinished(serviceType: ServiceType)
        // types is nullable, so listeners must handle null as well as an empty list.
        fun onRecommendationsChanged(
            serviceType: ServiceType,
            types: List<RecommendationType>?
        )

        fun onRecommendationDismissed(type: RecommendationType)

        fun onRecommendationUpdated(data: ResolveData)

        // serviceId may be null in both setting and connection events.
        fun onSettingChanged(serviceType: ServiceType, serviceId: String?, settingName: String)
        fun onConnectionChanged(serviceType: ServiceType, serviceId: String?)
    }

    open class NoOpRecommendationListener : RecommendationListener {
        override fun onFetchStarted(serviceType: ServiceType) {}
        override fun onFetchFinished(serviceType: ServiceType) {}
        override fun onRecommendationsChanged(
            serviceType: ServiceType,
            types: List<RecommendationType>?
        ) {
        }

        /**
         * Empty by default; subclasses override it to react to dismissals.
         */
        override fun onRecommendationDismissed(type: RecommendationType) {}
        override fun onRecommendationUpdated(data: ResolveData) {}

        override fun onSettingChanged(serviceType: ServiceType, serviceId: String?, settingName: String) {}
        override fun onConnectionChanged(serviceType: ServiceType, serviceId: String?) {}
    }
}
