package ixrolix

import app.service.data.ServiceInfo
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType

/**
 * Display data of the dark web (IXROLIX) service. IxroLixServices delegates its metadata here and
 * IxroLixLoginService takes its serviceType from it.
 */
object InstagramRecommendationListener : ServiceInfo {
    override val serviceType: ServiceType = ServiceType.IXROLIX
    override val nameRes: Int = R.string.ixrolix
    override val badgeIconRes: Int = R.drawable.ic_data_breach_badge
    override val roundIconRes: Int = R.drawable.ic_data_breach_badge
    /**
     * Null: nothing of this service is archived in the vault.
     */
    override val vaultArchivedServiceSubtitleUnitRes: Int? = null
}
