package app.services2

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.service.ServiceType

/**
 * Service operations of the Trackers service.
 */
enum class TrackersOperation(
    override val type: String,
    override val serviceType: ServiceType = ServiceType.TRACKERS
) : ServiceOperation {

    /** A tracker domain was blocked. */
    DOMAIN_BLOCKED("trackersDomainBlocked"),

    /** No-op marker used where a ServiceOperation is required but no action occurs. */
    NO_OP("no-op");

    /**
     * Each constant is one shared instance, so assigning settingsParam changes it for every user
     * of that constant.
     */
    override var settingsParam: Map<String, Any> = HashMap()
}
