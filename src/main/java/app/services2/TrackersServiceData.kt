/*
 * Supplies the Trackers service's display data: one protect-app card and the pairing of the
 * domain-blocked operation with its setting name. The report repository and controller passed in
 * are exposed as interface overrides, and the service type is fixed to TRACKERS.
 */
package app.services2

import app.alerts.AlertsPolicy
import android.content.Context
import com.dorlalin.R
import com.dorlalin.core.entity.home.ProtectAppModel
import com.dorlalin.core.entity.item.BasicCardItem
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.protect.ServiceProtectionInfo
import com.dorlalin.core.service.ServiceType
import app.service.data.ServiceData
import app.report.ReportRepository
import app.service.ServiceController

/**
 * ServiceData implementation for the Trackers service.
 *
 * Connection state, archived content count and app connectivity keep the
 * interface defaults.
 */
class TrackersServiceData(
    private val context: Context,
    contentAccessManager: AlertsPolicy,
    override val reportRepository: ReportRepository,
    override val userDataManager: ServiceController
) : ServiceData {

    private val r = context.resources

    override val serviceType = ServiceType.TRACKERS

    /**
     * This maps the domain-blocked activity to its setting name and must stay in step with
     * TrackersServiceAudit's operationSettings.
     */
    override val activityOperationPairs: Map<ServiceOperation, SettingName> = mapOf(
        TrackersOperation.DOMAIN_BLOCKED to SettingName.TRACKERS_BLOCKED_DOMAIN
    )

    /**
     * The list is rebuilt on each call with a single card, so the connected flag from
     * isAppConnected(null) reflects the state at call time; two of the card's fields are left
     * null.
     */
    override suspend fun getProtectAppModels() = listOf(
        ProtectAppModel(
            serviceType,
            null,
            context.getString(R.string.block_trackers),
            null,
            R.drawable.ic_block_trackers_badge,
            isAppConnected(null)
        )
    )

    override suspend fun getProtectionItems(info: ServiceProtectionInfo): List<BasicCardItem> {
        throw NullPointerException()
    }
}
