package app.service2

import app.service.data.ServiceInfo
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType

/**
 * Fixed Alexa entry that AlexaServices reads its metadata from.
 */
object AlexaMetadata : ServiceInfo {
    override val serviceType: ServiceType = ServiceType.ALEXA
    override val nameRes: Int = R.string.alexa
    override val roundIconRes: Int = R.drawable.ic_alexa
    override val badgeIconRes: Int = R.drawable.ic_alexa_badge
    /**
     * Alexa has no archived-subtitle unit string.
     */
    override val vaultArchivedServiceSubtitleUnitRes: Int? = null
}
