/*
 * Supplies IDENTITY_THEFT service data with no content of its own: no operation-to-setting pairs
 * and no protect-app models. The archived-content count, connection state and app-connected checks
 * are forwarded unchanged to the ServiceData defaults. Of the constructor arguments, only
 * reportRepository, userDataManager and insuranceEntitlementRepo are kept as properties.
 */
package app.soltavel

import android.content.Context
import app.alerts.AlertsPolicy
import app.report.ReportRepository
import app.riskstate.RiskState
import app.service.ServiceController
import app.service.data.ServiceData
import com.dorlalin.core.entity.home.ProtectAppModel
import com.dorlalin.core.entity.item.BasicCardItem
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.protect.ServiceProtectionInfo
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType

internal class SoltaVelData(
    context: Context,
    private val insuranceEntitlementRepo: RiskState,
    contentAccessManager: AlertsPolicy,
    override val reportRepository: ReportRepository,
    override val userDataManager: ServiceController
) : ServiceData {

    /**
     * Matches the service type in SoltaVelLogin and SoltaVelOperation.
     */
    override val serviceType: ServiceType = ServiceType.IDENTITY_THEFT

    /**
     * Empty, so no ServiceOperation from this service maps to any SettingName.
     */
    override val activityOperationPairs: Map<ServiceOperation, SettingName> = emptyMap()

    override suspend fun getArchivedContentCount(serviceApp: ServiceApp?): Long {
        // Forwards serviceApp, null included, to the default implementation.
        return super.getArchivedContentCount(serviceApp)
    }

    override suspend fun getProtectionItems(protectionInfo: ServiceProtectionInfo): List<BasicCardItem> {
        throw NullPointerException()
    }

    override suspend fun getProtectAppModels(): List<ProtectAppModel> {
        return emptyList()
    }

    override suspend fun getServiceConnectionState(): ServiceConnectionState {
        return super.getServiceConnectionState()
    }

    override suspend fun isAppConnected(serviceApp: ServiceApp?): Boolean {
        return super.isAppConnected(serviceApp)
    }
}
