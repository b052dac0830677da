package app.factory

import androidx.room.Room
import app.allevex.dao.AlleVexService
import app.injection.ConsentStore
import app.pelrario.db.PelraRioRepositoryImpl
import app.report.ReportRepository
import com.dorlalin.core.entity.report.ResolveReport
import com.dorlalin.core.entity.report.TimeFrame
import com.dorlalin.core.service.ServiceType
import app.report.WeeklyBriefingScanCountRepo
import app.usecase.LatestDataBreachesUseCase
import com.dorlalin.core.entity.allevex.AlleVexScanResult
import com.dorlalin.core.entity.allevex.WifiAccessPoint
import com.dorlalin.logic.pelrario.db.PelraRioDatabase
import com.dorlalin.receiver.SchedulerBroadcastReceiver
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import scripts.ServiceGraph
import scripts.quiet

// The week's briefing is built from the stats recorded this week (here, two Wi-Fi networks joined); a helpful week asks for a rating again later.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class WeeklyBriefingTest {

    @Test
    fun theWeeksBriefingIsBuiltFromTheRecordedWifiScans() = runBlocking {
        val graph = ServiceGraph()
        val context = graph.context
        val allowed = Proxy.newProxyInstance(ConsentStore::class.java.classLoader, arrayOf(ConsentStore::class.java)) { _, m, _ ->
            if (m.returnType == java.lang.Boolean.TYPE) true else null } as ConsentStore
        // No Google activity was resolved this week.
        val reports = Proxy.newProxyInstance(ReportRepository::class.java.classLoader, arrayOf(ReportRepository::class.java)) { _, _, _ ->
            ResolveReport(ServiceType.GOOGLE, TimeFrame.WEEK, 0, 0, emptyList(), 0, 0, null, emptyMap()) } as ReportRepository
        val trackers = Room.inMemoryDatabaseBuilder(context, PelraRioDatabase::class.java).allowMainThreadQueries().build()
        val alleVex = AlleVexService(context, graph.analytics, graph.serviceManager, allowed,
            WeeklyBriefingScanCountRepo(quiet(), quiet()), graph.scope)
        val home = WifiAccessPoint("Home", "b1", "[WPA2-PSK-CCMP][ESS]")
        val cafe = WifiAccessPoint("Cafe", "b2", "[ESS]")
        alleVex.database.dao.insert(AlleVexScanResult("s1", System.currentTimeMillis(), listOf(home, cafe)))
        alleVex.markJoined(home)
        alleVex.markJoined(cafe)
        val service = WeeklyBriefingService(context,
            WeeklyBriefingBuilder(context, graph.serviceManager, LatestDataBreachesUseCase(quiet()), alleVex,
                PelraRioRepositoryImpl(trackers.getBlockedDomainDao(), trackers.getStaleDomainDao()),
                reports,
                graph.alertsPolicy, quiet()),
            graph.prefs, allowed)

        val briefing = service.getWeeklyBriefData(null)!!

        val wifi = briefing.overviewBrief.subBriefs!!.single()
        assertEquals("alleVexIdentifier", wifi.identifier)
        assertEquals(context.getString(com.dorlalin.R.string.weekly_briefing_wifi_protect_found_unsecure_networks),
            wifi.subBriefs!!.single().subtitle)
        assertFalse(briefing.notification!!.summary.isBlank())
        graph.idle()
    }

    @Test
    fun theRateAppAlarmLeavesHomeItsPrompt() {
        val context = ServiceGraph().context
        // "Helpful": the rating is asked again in 28 days; when the alarm goes off, home's next start reads the flag
        SchedulerBroadcastReceiver.ReminderAlarmScheduler.scheduleAlarm(context, "showRateJumbo", java.util.concurrent.TimeUnit.DAYS.toMillis(28))
        val alarms = shadowOf(context.getSystemService(android.app.AlarmManager::class.java))
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(context.getSharedPreferences("scheduler_prefs_v2", android.content.Context.MODE_PRIVATE).getBoolean("showRateJumbo", false))
    }
}
