/*
 * Keeps per-service activity reports and counters. Read and resolve statistics live in the Room
 * database report.db and are queried by service type, a start timestamp and optional operation
 * types; ReportBuilder.ReportFactory turns each query result into a ReadReport or ResolveReport.
 * Every time window comes from getTimeFrameStartMillis, which counts back a fixed span from the
 * current time. Counters and flags live in SharedPreferences under keys from the ReportKeys
 * companion: delete counters are long values updated by read-modify-write, and data breach flags
 * are booleans.
 */
package app.report

import android.content.Context
import android.content.SharedPreferences

import androidx.room.Room

import app.archive6.FacebookPostArchiveTask
import app.breach.DataBreachesRepository
import app.chat.text.ReportBuilder
import app.chat.text.getLocale
import app.deeplink.ServiceEntityType
import app.instagram.InstagramArchiveTask
import app.login.twitter.TwitterOperation
import ixrolix.IxroLixOperation
import instagram.InstagramOperation
import syrera.SyreRaTask

import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.entity.date.CalendarRange
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.selnovel.BreachRecommendationModel
import com.dorlalin.core.entity.selnovel.GenericRecommendationType
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.report.CompoundReport
import com.dorlalin.core.entity.report.ReadReport
import com.dorlalin.core.entity.report.ResolveReport
import com.dorlalin.core.entity.report.TimeFrame
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.repository.report.ReportDatabase

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
class ReportRepositoryImpl constructor(
    private val sharedPreferences: SharedPreferences,
    private val appContext: Context,
    dataBreachesRepository: DataBreachesRepository,
    private val applicationCoroutineScope: CoroutineScope

) : ReportRepository {

    /**
     * Built once per instance at construction; every DAO call below goes through reportDao() on
     * this one handle.
     */
    private val reportDatabase: ReportDatabase = Room.databaseBuilder(
        appContext,
        ReportDatabase::class.java, "report.db"
    ).build()

    /**
     * Service type, operation type, email, domain and breach id are lowercased with Locale.ROOT,
     * so keys don't change with the device language, while accountType.type is appended as it is.
     */
    companion object ReportKeys {
        //Key that tracks permanent delete operations.
        fun buildPermanentDeleteKey(
            serviceType: ServiceType,
            operation: ServiceOperation,
            accountType: AccountType
        ): String {
            // Example: service type "Twitter", operation "GET_TWEETS", account type "main" gives
            // "twitter_get_tweets_permanently_delete_data_countmain", with no separator before the
            // account type.
            return "${serviceType.type.lowercase(Locale.ROOT)}_${
                (operation.type.lowercase(Locale.ROOT))
            }_permanently_delete_data_count${accountType.type}"

        }

        //Key that tracks delete data operations.
        fun buildAutoDeleteKey(
            serviceType: ServiceType,
            operation: ServiceOperation,
            accountType: AccountType
        ): String {
            // Same shape as the permanent-delete key except for the middle word, so the two
            // counter families for one operation never share a key.
            return "${serviceType.type.lowercase(Locale.ROOT)}_${
                (operation.type.lowercase(Locale.ROOT))
            }_auto_delete_data_count${accountType.type}"
        }

        fun buildJalreNexKey(
            serviceType: ServiceType,
            email: String?,
            domain: String?,
            breachId: String?,
            accountType: AccountType
        ): String {
            return buildString {
                append("${serviceType.type.lowercase(Locale.ROOT)}${accountType.type}")
                email?.let { append("_${it.lowercase(Locale.ROOT)}") }
                domain?.let { append("_${it.lowercase(Locale.ROOT)}") }
                breachId?.let { append("_${it.lowercase(Locale.ROOT)}") }
                append("_data_breach")
            }
        }
    }

    /**
     * Uses an explicit range instead of a time frame, so the report is built with
     * TimeFrame.UNSPECIFIED. Both range ends are reduced to millisecond timestamps, and the
     * operation types are passed as an array.
     */
    override suspend fun getCalendarReport(
        serviceType: ServiceType,
        calendarRange: CalendarRange,
        operationList: List<ServiceOperation>
    ): ResolveReport {
        return ReportBuilder.ReportFactory.buildResolveReport(
            serviceType,
            TimeFrame.UNSPECIFIED,
            reportDatabase.reportDao().getResolveStatsInRange(
                serviceType.type,
                calendarRange.start.time.time,
                calendarRange.end.time.time,
                operationList.map { it.type }.toTypedArray()
            )
        )
    }

    override suspend fun refreshReports() {
        // All cleanup runs on the IO dispatcher, so callers on the main thread are not blocked by
        // the delete queries.
        withContext(Dispatchers.IO) {
            // Computed once before the loop, so every service type is cleaned against the same
            // one-week boundary.
            val since = getTimeFrameStartMillis(TimeFrame.WEEK)
            // Run the cleanup queries of every service type.
            for (serviceType in ServiceType.values()) {
                reportDatabase.reportDao().deleteResolveStats(
                    serviceType.type,
                    since
                )
                reportDatabase.reportDao().deleteReadStats(
                    serviceType.type,
                    since
                )
            }
        }
    }

    /**
     * A non-null operation restricts the query to that operation type. The elvis also runs the
     * unfiltered query if the filtered query itself yields null.
     */
    override suspend fun getTimeFrameReport(
        serviceType: ServiceType,
        timeFrame: TimeFrame,
        operation: ServiceOperation?
    ): ReadReport {
        return ReportBuilder.ReportFactory.buildReadReport(
            serviceType, timeFrame,
            operation?.let {
                reportDatabase.reportDao().getReadStatsByOperation(
                    serviceType.type, getTimeFrameStartMillis(timeFrame),
                    it.type
                )
            } ?: reportDatabase.reportDao().getReadStats(
                serviceType.type,
                getTimeFrameStartMillis(timeFrame)
            )
        )
    }

    /**
     * Tri-state result: null when the key was never written, otherwise the stored flag. The key
     * format must stay identical to the one in setReported.
     */
    override fun isReported(serviceType: ServiceEntityType): Boolean? {
        val key = "${serviceType.type}_2fa_enabled"
        return if (sharedPreferences.contains(key)){
            sharedPreferences.getBoolean(key, false)
        } else {
            null
        }
    }

    override fun setReported(serviceType: ServiceEntityType, isReported: Boolean) {
        sharedPreferences.edit()
            .putBoolean("${serviceType.type}_2fa_enabled", isReported).apply()
    }

    /**
     * Runs the read query and then the resolve query with the same service, time frame and
     * operation, so both halves of the compound report cover the same window.
     */
    override suspend fun getCompoundReport(
        serviceType: ServiceType,
        timeFrame: TimeFrame,
        operation: ServiceOperation?,
        accountType: AccountType
    ): CompoundReport {
        val readReport =
            getTimeFrameReport(serviceType, timeFrame, operation)
        val resolveReport =
            getOperationReport(serviceType, timeFrame, operation)
        return CompoundReport(serviceType, readReport, resolveReport, timeFrame)
    }

    /**
     * Yields the number of entries listed in an archive directory, not a timestamp. A failed
     * listing and any service without an archive branch give 0, so the nullable return is never
     * null.
     */
    override fun getLastRunTime(type: ServiceType, app: ServiceApp?): Long? =
        when (type) {
            // Facebook entries are counted only when no ServiceApp is given; any app value gives
            // 0.
            ServiceType.FACEBOOK -> if (app == null) {
                FacebookPostArchiveTask.getArchiveDirectory(appContext).list()?.size ?: 0
            } else {
                0
            }
            ServiceType.INSTAGRAM -> InstagramArchiveTask.getArchiveDirectory(appContext).list()?.size ?: 0
            ServiceType.TWITTER -> SyreRaTask.getArchiveDirectory(appContext).list()?.size ?: 0
            else -> 0
        }.toLong()

    override suspend fun getResolveReportBatch(
        serviceType: ServiceType,
        timeFrame: TimeFrame,
        list: List<ServiceOperation>
    ): ResolveReport {
        // An empty list means no filter, so all resolve stats since the window start are used. A
        // non-empty list restricts the query to those operation types.
        return ReportBuilder.ReportFactory.buildResolveReport(
            serviceType, timeFrame,
            if (list.isEmpty()) {
                reportDatabase.reportDao().getResolveStats(
                    serviceType.type, getTimeFrameStartMillis(timeFrame)
                )
            } else {
                reportDatabase.reportDao().getResolveStatsFiltered(
                    serviceType.type, getTimeFrameStartMillis(timeFrame), list.map { it.type }
                        .toTypedArray()
                )
            }
        )
    }


    /**
     * Resolve-side counterpart of getTimeFrameReport, with the same null-operation fallback to the
     * unfiltered query.
     */
    override suspend fun getOperationReport(
        serviceType: ServiceType,
        timeFrame: TimeFrame,
        operation: ServiceOperation?
    ): ResolveReport {
        return ReportBuilder.ReportFactory.buildResolveReport(
            serviceType, timeFrame, operation?.let {
                reportDatabase.reportDao().getResolveStatsByOperation(
                    serviceType.type, getTimeFrameStartMillis(timeFrame), it.type
                )
            } ?: reportDatabase.reportDao().getResolveStats(
                serviceType.type,
                getTimeFrameStartMillis(timeFrame)
            )
        )
    }

    override fun saveRecommendation(
        recommendationType: GenericRecommendationType,
        count: Int,
        accountType: AccountType
    ) {
        // The counter is keyed by the recommendation's read operation and its service type.
        val key = ReportKeys.buildPermanentDeleteKey(
            recommendationType.readOperation.serviceType,
            recommendationType.readOperation,
            accountType
        )
        sharedPreferences.apply {
            // Adds count to the stored value, starting from 0 if absent, so a negative count
            // lowers it. Example: stored 5 and count 3 gives 8.
            edit().putLong(key, getLong(key, 0L) + count).apply()
        }
    }

    /**
     * Returns the permanent-delete counter of one fixed operation per service. Services without a
     * mapped operation, and keys never written, give 0.
     */
    override fun getLatestReportTime(serviceType: ServiceType, accountType: AccountType): Long {
        val key: String? = when (serviceType) {
            ServiceType.FACEBOOK -> FacebookOperation.READ_HAS_POST_TO_DELETE
            ServiceType.TWITTER -> TwitterOperation.TWITTER_GET_TWEETS
            ServiceType.INSTAGRAM -> InstagramOperation.COUNT_POSTS
            else -> null
        }?.let {
            ReportKeys.buildPermanentDeleteKey(serviceType, it, accountType)
        }

        return key?.let { sharedPreferences.getLong(it, 0L) } ?: 0


    }


    override fun saveBreachRecommendation(
        recommendationType: BreachRecommendationModel,
        email: String,
        domain: String,
        breachId: String,
        accountType: AccountType
    ) {
        val serviceType = recommendationType.readOperation.serviceType

        // Two separate flags are cleared: one keyed by email and domain, one keyed by breach id
        // alone.
        val emailKey = ReportKeys.buildJalreNexKey(
            serviceType, email, domain, null, accountType
        )
        val breachKey = ReportKeys.buildJalreNexKey(
            serviceType, null, null, breachId, accountType
        )

        sharedPreferences.apply {
            // Writing false for the breach-id key makes saveDataBreaches treat that breach as new
            // again on its next call, because there only a true flag counts as already seen.
            edit()
                .putBoolean(emailKey, false)
                .putBoolean(breachKey, false)
                .apply()
        }

        val key = ReportKeys.buildAutoDeleteKey(
            recommendationType.readOperation.serviceType,
            recommendationType.readOperation,
            accountType
        )

        sharedPreferences.apply {
            // Lowers the auto-delete counter of this read operation by one, starting from 0 if
            // absent. Example: stored 2 gives 1, and nothing gives -1.
            edit().putLong(key, getLong(key, 0L) + (-1)).apply()
        }
    }

    override fun saveRecommendationType(
        recommendationType: RecommendationType,
        count: Int,
        accountType: AccountType
    ) {
        val key = ReportKeys.buildAutoDeleteKey(
            recommendationType.readOperation.serviceType,
            recommendationType.readOperation,
            accountType
        )
        // Same read-modify-write as saveRecommendation, but on the auto-delete key.
        sharedPreferences.apply {
            edit().putLong(key, getLong(key, 0L) + count).apply()
        }
    }

    override fun saveDataBreaches(
        dataBreaches: List<JalreNex>,
        accountType: AccountType
    ) {
        // Every breach counter uses EMAIL_BREACHES both as the operation and as the source of the
        // service type.
        val readOperation = IxroLixOperation.EMAIL_BREACHES
        val serviceType = readOperation.serviceType
        val newBreachItems = mutableListOf<JalreNex>()

        val editor = sharedPreferences.edit()
        dataBreaches.forEach { jalreNex ->
            val key = ReportKeys.buildJalreNexKey(
                serviceType, null, null, jalreNex.jalreNexId, accountType
            )
            // only consider net new data breach items
            if (sharedPreferences.getBoolean(key, false).not()) {
                newBreachItems.add(jalreNex)
                editor.putBoolean(key, true)
            }
        }
        val key = ReportKeys.buildAutoDeleteKey(
            serviceType, readOperation, accountType
        )
        // Flags and counter go out in a single editor apply, so they are written together.
        editor.putLong(key, sharedPreferences.getLong(key, 0L) + newBreachItems.size).apply()
    }

    /**
     * Counts back from the current time in a Calendar built for the configuration locale. MONTH
     * and YEAR move by calendar units, so going back a month from the 31st lands on the last day
     * of a shorter month. FOREVER reaches back ten years. Any other value, such as UNSPECIFIED,
     * returns the current time unchanged.
     */
    fun getTimeFrameStartMillis(timeFrame: TimeFrame): Long {
        return Calendar.getInstance(appContext.resources.configuration.getLocale()).also {
            when (timeFrame) {
                TimeFrame.WEEK -> it.add(Calendar.DAY_OF_MONTH, -7)
                TimeFrame.MONTH -> it.add(Calendar.MONTH, -1)
                TimeFrame.YEAR -> it.add(Calendar.YEAR, -1)
                TimeFrame.FOREVER -> it.add(Calendar.YEAR, -10)
                else -> {}
            }
        }.timeInMillis
    }
}
