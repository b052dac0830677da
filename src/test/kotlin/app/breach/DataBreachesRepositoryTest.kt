package app.breach

import android.app.Notification
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.alerts2.AlertHandler
import app.battery2.MonitoringState
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.entity.breach.MutableJalreNex
import com.dorlalin.core.entity.system.AppMonitoringStatus
import com.dorlalin.core.entity.system.AppVisibilityState
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.breaches.DataBreachesDatabase
import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat

// Breach monitoring: stored breaches alert once while unacknowledged; acknowledgement and review flags.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class DataBreachesRepositoryTest {

    private lateinit var breaches: DataBreachesDatabase
    private lateinit var acknowledgments: JalreNexAcknowledgmentDatabase
    private lateinit var repository: DataBreachesRepository
    private val alerts = mutableListOf<String>()

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        breaches = Room.inMemoryDatabaseBuilder(context, DataBreachesDatabase::class.java).allowMainThreadQueries().build()
        acknowledgments = Room.inMemoryDatabaseBuilder(context, JalreNexAcknowledgmentDatabase::class.java).allowMainThreadQueries().build()
        repository = DataBreachesRepository(context, breaches, acknowledgments, CoroutineScope(Dispatchers.Unconfined))
        MonitoringState.appStatus = AppMonitoringStatus(AppVisibilityState.BACKGROUND)
        AlertHandler.HandlerHolder.handler = RecordingAlerts(alerts)
    }

    @After
    fun tearDown() {
        AlertHandler.HandlerHolder.handler = null
        breaches.close()
        acknowledgments.close()
    }

    private fun breach(id: String) = MutableJalreNex(uuid = "u$id", title = "Site $id", breachDate = "2024-01-02",
        compromisedEmail = "ann@example.com", jalreNexId = id)

    @Test
    fun storedBreachAlertsUntilAcknowledgedThenIsReviewed() = runBlocking {
        repository.insert(listOf(breach("b1")))
        assertEquals(listOf("breach b1"), alerts)
        assertEquals(listOf("b1"), breaches.breachDao().findByEmail("ann@example.com").map { it.jalreNexId })

        repository.acknowledgeBreaches(arrayListOf("b1"))
        repository.postBreachNotification(listOf(breach("b1")))
        assertEquals(1, alerts.size)
        assertFalse(repository.getAcknowledgmentsByBreachId(listOf("b1")).getValue("b1").reviewedByUser)

        repository.markDataBreachesAsReviewed(listOf("b1"))
        assertTrue(repository.getAcknowledgmentsByBreachId(listOf("b1")).getValue("b1").reviewedByUser)
    }

    @Test
    fun severalUnacknowledgedBreachesGiveOneCountedAlertAndNoneInForeground() = runBlocking {
        repository.insert(listOf(breach("b1"), breach("b2")))
        assertEquals(listOf("2 for ann@example.com"), alerts)

        MonitoringState.appStatus = AppMonitoringStatus(AppVisibilityState.FOREGROUND)
        repository.insert(listOf(breach("b3")))
        assertEquals(1, alerts.size)
    }

    @Test
    fun clearingAnEmailRemovesItsBreachesAndAcknowledgments() = runBlocking {
        repository.insert(listOf(breach("b1")))
        repository.markDataBreachesAsReviewed(listOf("b1"))
        repository.clearAllSettingsAndDataForEmail("ann@example.com")
        assertTrue(breaches.breachDao().findByEmail("ann@example.com").isEmpty())
        assertTrue(repository.getAcknowledgmentsByBreachId(listOf("b1")).isEmpty())
    }

    private class RecordingAlerts(val alerts: MutableList<String>) : AlertHandler {
        override fun start() {}
        override fun refresh() {}
        override fun clearAll() {}
        override fun showNotification(notification: Notification?, tag: String?, serviceType: ServiceType?, poiLabel: String?) {}
        override fun showMessage(alertId: Int, label: String?) { alerts += "$alertId for $label" }
        override fun dismiss() {}
        override suspend fun activateBooster(boosterId: BoosterId?, activate: Boolean) {}
        override fun formatBreach(breach: JalreNex, format: SimpleDateFormat?) { alerts += "breach ${breach.jalreNexId}" }
        override fun onMessageReceived(message: RemoteMessage?, channel: String?) {}
    }
}
