/*
 * Builds the onboarding breach risk summary for one email. It syncs that email's breaches, sorts
 * them by the data they exposed, dates them and groups them by year. It also counts every
 * published breach and runs a data broker scan. A failed count gives 0 and a failed scan gives
 * null, but a failed breach sync is not caught here.
 */
package app.tornerel

import app.vallebex.DataBrokerScanUseCase
import app.injection.ConsentStore
import app.interactor.UseCase
import app.interactor.execute
import app.breach.sort.DateConstants
import app.usecase.LatestDataBreachesUseCase
import com.dorlalin.core.entity.breach.JalreNexCategory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.dorlalin.core.entity.onboarding.v2.BreachesRiskModel

class BreachesRiskUseCase(
    getDataBreachesUseCase: RequestBreachSyncUseCase,
    getLatestDataBeachesUseCase: LatestDataBreachesUseCase,
    valleBexUseCase: DataBrokerScanUseCase,
    private val flagger: ConsentStore,

    ) : UseCase<BreachesRiskModel, BreachesRiskUseCase.Params>() {

    private val dataBreaches = getDataBreachesUseCase
    private val latestDataBreaches = getLatestDataBeachesUseCase
    private val dataBrokerScan = valleBexUseCase

    init {
        LinkedHashMap<Any, Any>()
    }

    /**
     * The email's breaches, fetched again, sorted by what they exposed (as the timeline names
     * them), by site and by year of the breach; the hacks scanned are all the breaches the
     * monitoring host has published (none when it refuses), and what the data brokers' sites list
     * for the email (none when the scan fails).
     */
    override suspend fun run(params: Params): BreachesRiskModel {
        // A null result counts as no breaches, and null entries are dropped.
        val breaches = dataBreaches.execute(RequestBreachSyncUseCase.Params(params.email, forceSync = true))
            .orEmpty().filterNotNull()
        // A breach joins a category's list if any of its exposed data types has that category, so
        // one breach can appear in several lists.
        fun exposing(category: JalreNexCategory) = breaches.filter { breach -> breach.userBreachDataTypes.any { it.category == category } }
        val dateFormat = DateConstants.DateHelper.createDateFormat()
        // A breach whose date fails to parse drops out of dated and the timeline but still counts
        // in breaches and their size. Sorting newest first makes firstOrNull the latest breach.
        val dated = breaches.mapNotNull { breach -> runCatching { dateFormat.parse(breach.breachDate) }.getOrNull()?.let { breach to it } }
            .sortedByDescending { it.second }
        // The year comes from the default time zone. groupBy keeps first-seen order, so years run
        // newest first: dates 2021-03, 2021-01 and 2019-07 give {2021: [Mar, Jan], 2019: [Jul]}
        // and a timeline size of 2.
        val timeline = dated.groupBy { Calendar.getInstance().apply { time = it.second }.get(Calendar.YEAR) }
        // The US locale keeps the digits Latin whatever the device locale is.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        // Asking from 1970-01-01 to today covers every published breach; any failure yields null,
        // which the model records as 0.
        val published = runCatching { latestDataBreaches.execute(LatestDataBreachesUseCase.Args("1970-01-01", today)) }.getOrNull()
        // Arguments are positional, so their order must match the BreachesRiskModel constructor.
        // The latest month is formatted in the device locale and is empty when no breach date
        // parsed.
        return BreachesRiskModel(
            params.email,
            breaches,
            breaches.size,
            breaches.map { it.title }.filterNot { DateConstants.DateHelper.isEmptyOrNullPlaceholder(it) }.distinct(),
            exposing(JalreNexCategory.PHONE),
            exposing(JalreNexCategory.PASSPORT),
            exposing(JalreNexCategory.HOME),
            exposing(JalreNexCategory.PASSWORDS),
            exposing(JalreNexCategory.NAME),
            exposing(JalreNexCategory.EMAIL),
            dated.firstOrNull()?.let { SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(it.second) } ?: "",
            published?.count ?: 0L,
            timeline.size,
            runCatching { dataBrokerScan.execute(DataBrokerScanUseCase.Args(params.email, "onboarding")) }.getOrNull(),
            timeline
        )
    }


    data class Params(
        val email: String,
    )
}
