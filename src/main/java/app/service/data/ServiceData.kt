/*
 * Describes one service's data and supplies defaults that ServiceDataDefaults computes from
 * userDataManager and reportRepository. Connection state comes from two things: whether the
 * service is hidden, and whether its account is linked under the account type from getAccountType.
 * isAppConnected builds on getServiceConnectionState through the interface, so an implementer's
 * override of that method changes it too. getValue returns the instance itself, so an implementer
 * can serve as a property delegate. The remaining helpers turn data into display text.
 */
package app.service.data

import android.content.Context
import android.text.SpannableStringBuilder
import app.period.DeletePeriod
import app.period.TimePeriod
import app.report.ReportRepository
import app.service.ServiceController
import com.dorlalin.R
import com.dorlalin.core.entity.home.ProtectAppModel
import com.dorlalin.core.entity.item.BasicCardItem
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.protect.ServiceProtectionInfo
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import kotlin.reflect.KProperty

interface ServiceData {

    // service state
    val serviceType: ServiceType
    suspend fun getServiceConnectionState(): ServiceConnectionState =
        ServiceDataDefaults.getServiceConnectionState(this)

    val userDataManager: ServiceController
    val reportRepository: ReportRepository

    suspend fun getProtectAppModels(): List<ProtectAppModel>
    suspend fun getProtectionItems(data: ServiceProtectionInfo): List<BasicCardItem>

    suspend fun getArchivedContentCount(type: ServiceApp?): Long =
        ServiceDataDefaults.getArchive(this, type)
    suspend fun isAppConnected(type: ServiceApp?): Boolean =
        ServiceDataDefaults.isConnected(this, type)

    val activityOperationPairs: Map<ServiceOperation, SettingName>

    /** Lets a service declare `override val data by someData`. */
    operator fun getValue(service: ServiceRecords, property: KProperty<*>): ServiceData = this

    fun getAccountType(): AccountType = ServiceDataDefaults.getAccountType(this)

    object ServiceDataDefaults {
        fun validateServiceDelegate(
            serviceActivationViewModel: ServiceData,
            service: ServiceRecords,
            property: KProperty<*>
        ) {

        }

        // Passes the hidden flag first and the linked flag second. The link check uses the account
        // type from getAccountType, so an unknown type is checked as PERSONAL.
        fun getServiceConnectionState(serviceActivationViewModel: ServiceData): ServiceConnectionState {
            return ServiceConnectionState.getConnectionState(serviceActivationViewModel.userDataManager
                .isServiceHidden(serviceActivationViewModel.serviceType),
                serviceActivationViewModel.userDataManager.isAccountLinked(serviceActivationViewModel.serviceType,
                    getAccountType(serviceActivationViewModel)))
        }

        fun getAccountType(serviceActivationViewModel: ServiceData): AccountType {
            val type =
                serviceActivationViewModel.userDataManager
                    .getAccountType(serviceActivationViewModel.serviceType)
            // A service whose account type the controller returns as null is treated as PERSONAL.
            return type ?: AccountType.PERSONAL
        }

        suspend fun isConnected(
            serviceActivationViewModel: ServiceData,
            type: ServiceApp?
        ): Boolean {
            // Called through the interface, so an implementer's override of
            // getServiceConnectionState is used here rather than the default.
            val serviceConnectionState = serviceActivationViewModel.getServiceConnectionState()
            // Every state except DISCONNECTED counts as connected.
            val isConnected =
                serviceConnectionState != ServiceConnectionState.DISCONNECTED

            // With no app given, only the service state matters. With an app, a callback
            // registered for that service and app is also required.
            if (type == null) {
                return isConnected
            }

            return isConnected &&
                    serviceActivationViewModel.userDataManager
                        .getServiceCallback(serviceActivationViewModel.serviceType, type) != null
        }

        // Edits the builder in place and returns the same object, or null when it is blank before
        // or after trimming. A trailing comma-space becomes a period first, then one trailing
        // newline is dropped. For example, "Mail, Phone, " becomes "Mail, Phone.". Text ending in
        // a comma, a space and a newline loses only the newline, because the comma step runs
        // first.
        fun trimTrailingSeparators(data: SpannableStringBuilder): SpannableStringBuilder? {
            if (!data.isBlank()) {

                // lastIndexOf(", ") equals length - 2 only when the text ends with that comma and
                // space.
                if (data.lastIndexOf(", ") == data.length - 2) {
                    data.replace(data.length - 2, data.length, ".")
                }

                if (data.lastIndexOf("\n") == data.length - 1) {
                    data.replace(data.length - 1, data.length, "")
                }
            }

            // Trimming can leave nothing but whitespace, so blankness is checked again after the
            // edits.
            if (data.isBlank()) {
                return null
            }
            return data

        }

        fun getDeletePeriodText(
            deletePeriod: DeletePeriod?,
            context: Context
        ): String {
            // A missing period gives an empty string rather than null.
            if (deletePeriod == null) {
                return ""
            }
            val id: Int =
                when (deletePeriod.unit) {
                    TimePeriod.DAY -> {
                        R.string.item_delete_day
                    }

                    TimePeriod.WEEK -> {
                        R.string.item_delete_week
                    }

                    TimePeriod.MONTH -> {
                        R.string.item_delete_months
                    }

                    else -> {
                        R.string.item_delete_years
                    }
                }
            // deletePeriod.amount is the format argument of the selected string resource.
            return context.getString(id, deletePeriod.amount)
        }

        // Backs getArchivedContentCount with the repository's last run time for this service and
        // the given app, and returns 0 when the repository has none.
        fun getArchive(
            serviceActivationViewModel: ServiceData,
            type: ServiceApp?
        ): Long {
            return serviceActivationViewModel.reportRepository.getLastRunTime(
                serviceActivationViewModel.serviceType,
                type
            ) ?: 0L
        }
    }
}
