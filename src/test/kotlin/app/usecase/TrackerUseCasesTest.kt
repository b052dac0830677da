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

    /** A request to the tracker that the blocker blocked, as it stores one: not ignored. */
    private fun blocked(domain: String, at: Long) = database.openHelper.writableDatabase.execSQL(
        "INSERT INTO timestamps_table (domain_name, timestamp, ignored_request) VALUES (?, ?, 0)", arrayOf<Any>(domain, at)
    )

    @Test
    fun trackersAreListedAndGroupedByTheDayTheyWereDetected() = runBlocking {
        database.getBlockedDomainDao().insertDomain(Domain("ads.example", "Ads", true, "Advertising"))
        val now = System.currentTimeMillis()
        blocked("ads.example", now)
        blocked("ads.example", daysAgo(2))
        blocked("ads.example", daysAgo(10))

        val all = BlockedDomainUseCase(repository).execute(null) as AllTrackersRetrievedPVS
        assertEquals(3, all.allTrackers.single().timestamps.size)

        val recent = (GetBlockedDomainsUseCase(repository).execute(UseCase.None()) as RecentlyDetectedRetrievedPVS)
            .recentlyDetectedTrackersModel
        assertEquals(listOf(now), recent.todaysBlockedDomains.domainsWithTimestamps.single().timestamps.map { it.timestamp })
        assertEquals(1, recent.twoDaysAgoBlockedDomains.domainsWithTimestamps.single().timestamps.size)
        assertTrue(recent.oneDayAgoBlockedDomains.domainsWithTimestamps.isEmpty())
        assertTrue(recent.sixDaysAgoBlockedDomains.domainsWithTimestamps.isEmpty())
    }

    @Test
    fun aTrackerSwitchedInEitherTabIsStoredWhereTheBlockerLooksItUp() {
        runBlocking { database.getBlockedDomainDao().insertDomain(Domain("ads.example", "Ads", true, "Advertising")) }
        blocked("ads.example", System.currentTimeMillis())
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
