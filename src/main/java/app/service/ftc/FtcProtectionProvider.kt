/*
 * Supplies the data side of the FTC service. The connection check, the archived content count and
 * the connection state come from the ServiceData defaults. No protect-app models or activity
 * operation pairs are reported.
 */
package app.service.ftc

import app.alerts.AlertsPolicy
import app.report.ReportRepository
import app.service.ServiceController
import com.dorlalin.core.entity.home.ProtectAppModel
import com.dorlalin.core.entity.item.BasicCardItem
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.protect.ServiceProtectionInfo
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import app.service.data.ServiceData

/**
 * reportRepository and userDataManager override properties that ServiceData declares.
 */
class FtcProtectionProvider(
    contentAccessManager: AlertsPolicy,
    override val reportRepository: ReportRepository,
    override val userDataManager: ServiceController
) : ServiceData {

    override val serviceType: ServiceType
        get() = ServiceType.FTC_SERVICE

    override suspend fun isAppConnected(serviceApp: ServiceApp?): Boolean {
        return super.isAppConnected(serviceApp)
    }

    override suspend fun getArchivedContentCount(serviceApp: ServiceApp?): Long {
        return super.getArchivedContentCount(serviceApp)
    }

    override suspend fun getServiceConnectionState(): ServiceConnectionState {
        return super.getServiceConnectionState()
    }
    

    /**
     * Empty for every call, so this service adds no entries to the protect-app list.
     */
    override suspend fun getProtectAppModels(): List<ProtectAppModel> {
        return emptyList()
    }

    /**
     * Empty, so no service operation is mapped to a setting name.
     */
    override val activityOperationPairs: Map<ServiceOperation, SettingName>
        get() = mapOf()

    override suspend fun getProtectionItems(
        serviceProtectionInfo: ServiceProtectionInfo
    ): List<BasicCardItem> {
        throw NullPointerException()
    }
}
