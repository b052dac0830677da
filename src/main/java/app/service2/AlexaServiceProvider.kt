/*
 * Describes the Alexa service to the rest of the app: its type, the shared report and account
 * stores it exposes, and which READ operation maps to which setting. It also builds the single
 * card shown for Alexa among the protected apps.
 */
package app.service2

import android.content.Context
import app.service.ServiceController
import app.service.data.ServiceData
import app.report.ReportRepository
import app.alerts.AlertsPolicy
import com.dorlalin.R
import com.dorlalin.core.entity.home.ProtectAppModel
import com.dorlalin.core.entity.item.BasicCardItem
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.protect.ServiceProtectionInfo
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType

class AlexaServiceProvider(
    private val context: Context,
    contentAccessManager: AlertsPolicy,
    reportRepository: ReportRepository,
    userDataManager: ServiceController
) : ServiceData {

  override val serviceType: ServiceType = ServiceType.ALEXA
  override val reportRepository: ReportRepository = reportRepository
  override val userDataManager: ServiceController = userDataManager
  /**
   * Only the voice-history count read is paired with a setting, which links that operation to
   * ALEXA_VOICE_HISTORY.
   */
  override val activityOperationPairs: Map<ServiceOperation, SettingName> =
      mapOf(Pair(AlexaOperation.READ_COUNT_VOICE_HISTORY_ACTIVITIES, SettingName.ALEXA_VOICE_HISTORY))

  override suspend fun getProtectionItems(protectionInfo: ServiceProtectionInfo): List<BasicCardItem> =
      throw NullPointerException()

  /**
   * The email is the first account listed for Alexa under its current account type, PERSONAL when
   * none is set, and null when that list is empty.
   */
  override suspend fun getProtectAppModels(): List<ProtectAppModel> =
      listOf(
          ProtectAppModel(
              serviceType = this@AlexaServiceProvider.serviceType,
              null,
              title = context.getString(R.string.alexa),
              email = userDataManager.getAccountList(
                  this@AlexaServiceProvider.serviceType,
                  userDataManager.getAccountType(this@AlexaServiceProvider.serviceType)
                      ?: AccountType.PERSONAL
              ).firstOrNull(),
              icon = R.drawable.ic_alexa_badge,
              isConnected = isAppConnected(null)
          )
      )
}
