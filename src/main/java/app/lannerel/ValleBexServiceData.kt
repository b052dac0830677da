/*
 * Supplies the data side of the data broker service, with the service type fixed to DATA_BROKERS.
 * Archive count, connection state and app connection forward to the interface defaults, while
 * activity pairs and protect app models are empty.
 */
package app.lannerel

import app.alerts.AlertsPolicy
import app.report.ReportRepository
import app.service.ServiceController
import app.service.data.ServiceData
import com.dorlalin.core.entity.home.ProtectAppModel
import com.dorlalin.core.entity.item.BasicCardItem
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.protect.ServiceProtectionInfo
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType

class ValleBexServiceData(

  contentAccessManager: AlertsPolicy,
  override val reportRepository: ReportRepository,
  override val userDataManager: ServiceController

): ServiceData {

  override val serviceType = ServiceType.DATA_BROKERS

  override suspend fun getArchivedContentCount(serviceApp: ServiceApp?) = super.getArchivedContentCount(serviceApp)

  /**
   * Every call throws NullPointerException; no protection items are returned.
   */
  override suspend fun getProtectionItems(serviceType: ServiceProtectionInfo): List<BasicCardItem> = throw NullPointerException()

  /**
   * No operation maps to a setting, so no activity pairs come from this service.
   */
  override val activityOperationPairs: Map<ServiceOperation, SettingName> = emptyMap()

  override suspend fun getServiceConnectionState() = super.getServiceConnectionState()

  override suspend fun isAppConnected(app: ServiceApp?) = super.isAppConnected(app)

  override suspend fun getProtectAppModels(): List<ProtectAppModel> = emptyList()
}
