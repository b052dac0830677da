package app.resolution

import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType

/**
 * Receives the lifecycle of a [ResolveTask]: started, progress, then exactly one of completed,
 * failed or cancelled. The last argument of each callback is an optional payload.
 */
interface ResolveListener {

    fun onResolveStarted(serviceType: ServiceType, recommendation: RecommendationType, message: Any?)

    fun onTaskProgress(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        progress: Int,
        executed: Int,
        message: Any?
    )

    fun onResolveCompleted(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        resolvedCount: Int,
        message: Any?
    )

    fun onResolveFailed(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        failureMessage: String?,
        message: Any?
    )

    fun onResolveCancelled(serviceType: ServiceType, recommendation: RecommendationType, message: Any?)
}
