package com.dorlalin.trackerblockerservice

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.alerts2.AlertHandler
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.trackerblockerservice.JumboBlockTrackersService.ServiceState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import scripts.ServiceGraph
import scripts.quiet

/** J7: the tracker-blocking VPN service's snooze and disconnect, driven by the intents the app sends it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JumboBlockTrackersServiceTest {
    private val graph = ServiceGraph()
    private val dispatcher = StandardTestDispatcher()
    private val service = Robolectric.buildService(JumboBlockTrackersService::class.java).get().also {
        it.serviceManager = graph.serviceManager
        it.alertManager = quiet<AlertHandler>()
        it.scope = CoroutineScope(SupervisorJob() + dispatcher)
        graph.serviceManager.addConnectedAccount(ServiceType.TRACKERS, AccountType.PERSONAL)
        graph.idle()
    }

    @Test
    fun snoozePausesTheTunnelAndReconnectsAfterFiveMinutes() {
        service.state.set(ServiceState.RUNNING)
        service.onStartCommand(Intent("JumboVPNService.SNOOZE"), 0, 1)
        dispatcher.scheduler.advanceTimeBy(4 * 60_000L)
        dispatcher.scheduler.runCurrent()
        assertEquals(ServiceState.PAUSED, service.state.get())
        assertNull(shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedService)

        dispatcher.scheduler.advanceTimeBy(60_001L)
        dispatcher.scheduler.runCurrent()
        val reconnect = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedService
        assertEquals("JumboVPNService.CONNECT", reconnect.action)
        assertEquals(JumboBlockTrackersService::class.java.name, reconnect.component!!.className)
    }

    @Test
    fun disconnectClosesTheTunnelAndLeavesTheServiceStopped() {
        service.state.set(ServiceState.RUNNING)
        service.onStartCommand(JumboBlockTrackersService.IntentFactory.disconnectIntent(service), 0, 1)
        // The tunnel is closed on the IO dispatcher, then the service carries on in its own scope
        repeat(50) { if (service.state.get() != ServiceState.STOPPED) { dispatcher.scheduler.advanceUntilIdle(); Thread.sleep(10) } }
        assertEquals(ServiceState.STOPPED, service.state.get())
        assertNull(service.tunInterface)
        assertEquals(true, shadowOf(service).isStoppedBySelf)
    }
}
