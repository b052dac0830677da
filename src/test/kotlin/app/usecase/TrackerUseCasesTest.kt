package app.usecase

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.interactor.UseCase
import app.interactor.execute
import app.pelrario.db.Domain
import app.pelrario.db.PelraRioRepositoryImpl
import app.state.AllTrackersRetrievedPVS
import app.state.RecentlyDetectedRetrievedPVS
import com.dorlalin.logic.pelrario.db.PelraRioDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import android.os.SystemClock
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.dorlalin.ui.pelrario.advanced.RecentlyDetectedAdapter
import trackers.BlockedDomainsPerDayModel
import android.view.ContextThemeWrapper
import androidx.lifecycle.viewModelScope
import app.pelrario.AllTrackersViewModel
import app.pelrario.RecentlyDetectedViewModel
import app.pelrario.domainToggled
import com.dorlalin.R
import com.dorlalin.ui.pelrario.advanced.TrackerMetadataCellView
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import scripts.ServiceGraph
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackerUseCasesTest {
    private val database = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Context>(), PelraRioDatabase::class.java
    ).allowMainThreadQueries().build()
    private val repository = PelraRioRepositoryImpl(database.getBlockedDomainDao(), database.getStaleDomainDao())
    private fun daysAgo(days: Int) = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_YEAR, -days) }.timeInMillis

    @After
    fun close() = database.close()

    /**
     * A request to the tracker as the blocker stores one: ignored when it let it through (the tracker's blocking
     * off), not ignored when it blocked it.
     */
    private fun request(domain: String, at: Long, ignored: Int = 1) = database.openHelper.writableDatabase.execSQL(
        "INSERT INTO timestamps_table (domain_name, timestamp, ignored_request) VALUES (?, ?, ?)", arrayOf<Any>(domain, at, ignored)
    )

    @Test
    fun trackersThatGotThroughAreListedAndGroupedByTheDayTheyWereDetected() = runBlocking {
        database.getBlockedDomainDao().insertDomain(Domain("ads.example", "Ads", false, "Advertising"))
        database.getBlockedDomainDao().insertDomain(Domain("blocked.example", "Blocked", true, "Advertising"))
        val now = System.currentTimeMillis()
        request("ads.example", now)
        request("ads.example", daysAgo(2))
        request("ads.example", daysAgo(10))
        request("blocked.example", now, ignored = 0)

        // The report lists the trackers with a request that got through; one only ever blocked is not listed.
        val all = BlockedDomainUseCase(repository).execute(null) as AllTrackersRetrievedPVS
        assertEquals(3, all.allTrackers.single().timestamps.size)

        val recent = (GetBlockedDomainsUseCase(repository).execute(UseCase.None()) as RecentlyDetectedRetrievedPVS)
            .recentlyDetectedTrackersModel
        assertEquals(listOf(now), recent.todaysBlockedDomains.domainsWithTimestamps.single().timestamps.map { it.timestamp })
        assertEquals(1, recent.twoDaysAgoBlockedDomains.domainsWithTimestamps.single().timestamps.size)
        assertTrue(recent.oneDayAgoBlockedDomains.domainsWithTimestamps.isEmpty())
        assertTrue(recent.sixDaysAgoBlockedDomains.domainsWithTimestamps.isEmpty())
    }

    /** The recent tab's day rows (RecentlyDetectedAdapter) are labelled with the day their trackers were detected. */
    @Test
    fun theRecentTabLabelsEachDayAsTheDayItsTrackersWereDetected() = runBlocking {
        database.getBlockedDomainDao().insertDomain(Domain("ads.example", "Ads", false, "Advertising"))
        request("ads.example", System.currentTimeMillis())
        request("ads.example", daysAgo(1))
        val recent = (GetBlockedDomainsUseCase(repository).execute(UseCase.None()) as RecentlyDetectedRetrievedPVS)
            .recentlyDetectedTrackersModel
        // A phone has one clock: Robolectric's, which DateUtils reads, is set to the time the app reads.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - SystemClock.uptimeMillis()))
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val adapter = RecentlyDetectedAdapter(object : TrackerMetadataCellView.OnDomainClickListener {
            override fun onDomainClick(domainWithTimestamp: Domain) {}
        })
        fun label(day: BlockedDomainsPerDayModel) = adapter.createViewHolder(FrameLayout(context), R.layout.item_recently_detected_per_day_view)
            .also { adapter.bind(it, day) }.itemView.findViewById<TextView>(R.id.tracking_report_date_title).text.toString()

        assertEquals(context.getString(R.string.tracking_report_today), label(recent.todaysBlockedDomains))
        assertEquals(context.getString(R.string.tracking_report_yesterday), label(recent.oneDayAgoBlockedDomains))
    }

    /** A day row that ends late last night (the list loaded before midnight) reads "yesterday" today. */
    @Test
    fun aDayRowEndingLateLastNightReadsYesterday() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - SystemClock.uptimeMillis()))
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val adapter = RecentlyDetectedAdapter(object : TrackerMetadataCellView.OnDomainClickListener {
            override fun onDomainClick(domainWithTimestamp: Domain) {}
        })
        val lastNight = java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
        }.timeInMillis - 1
        val row = adapter.createViewHolder(FrameLayout(context), R.layout.item_recently_detected_per_day_view)
            .also { adapter.bind(it, BlockedDomainsPerDayModel(endTimestamp = lastNight, startTimestamp = lastNight - 86_400_000L)) }
        assertEquals(context.getString(R.string.tracking_report_yesterday),
            row.itemView.findViewById<TextView>(R.id.tracking_report_date_title).text.toString())
    }

    /** A tracker row's text reads on its card. */
    @Test
    fun aTrackerRowsTextReadsOnItsCard() {
        val cell = TrackerMetadataCellView(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme))
        val card = (cell.background as ColorDrawable).color
        val name = cell.findViewById<TextView>(R.id.blocked_tracker_name).currentTextColor
        assertTrue(ColorUtils.calculateContrast(name, card) >= 4.5)
    }

    @Test
    fun aTrackerSwitchedInEitherTabIsStoredWhereTheBlockerLooksItUp() {
        runBlocking { database.getBlockedDomainDao().insertDomain(Domain("ads.example", "Ads", true, "Advertising")) }
        request("ads.example", System.currentTimeMillis())
        val graph = ServiceGraph()
        val settingItem = BlockTrackersSettingItemUseCase(graph.context, graph.serviceManager)
        val allTrackers = AllTrackersViewModel(BlockedDomainUseCase(repository), BlockedDomainsListUseCase(repository), settingItem)
        // The list loads when the tab first asks for its state.
        val state = allTrackers.stateFlow(null)
        graph.idle()
        val tracker = state.value.allTrackers!!.single()
        assertTrue(tracker.domain.enabled)

        // The cell's switch, handled as the all-trackers tab does.
        val cell = TrackerMetadataCellView(ContextThemeWrapper(graph.context, R.style.AppTheme))
        cell.bind(tracker, null, null, object : TrackerMetadataCellView.OnDomainClickListener {
            override fun onDomainClick(domainWithTimestamp: Domain) {
                allTrackers.viewModelScope.launch { domainToggled(allTrackers, domainWithTimestamp) }
            }
        }, false)
        cell.findViewById<SwitchMaterial>(R.id.domain_enabled_switch).isChecked = false
        graph.idle()
        // JumboBlockTrackersService answers a DNS query by this lookup.
        assertFalse(runBlocking { repository.getBlockedDomain("ads.example") }!!.enabled)

        val recentlyDetected = RecentlyDetectedViewModel(GetBlockedDomainsUseCase(repository), BlockedDomainsUseCase(repository), settingItem)
        recentlyDetected.observeState(null)
        recentlyDetected.onDomainToggled(tracker.domain.copy(enabled = true))
        graph.idle()
        assertTrue(runBlocking { repository.getBlockedDomain("ads.example") }!!.enabled)
    }
}
