package com.dorlalin.trackerblockerservice

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.alerts2.AlertHandler
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.trackerblockerservice.JumboBlockTrackersService.ServiceState
import androidx.room.Room
import app.pelrario.db.PelraRioRepositoryImpl
import com.dorlalin.logic.pelrario.db.PelraRioDatabase
import com.dorlalin.logic.pelrario.db.PelraRioDatabaseCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.withTimeout
import standin.vpn.VpnDeviceStandIn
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

/** The tracker-blocking VPN service, driven by the intents the app sends it, over the VPN device stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [VpnDeviceStandIn::class, VpnDeviceStandIn.Protect::class])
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
    fun aQueryForAnEnabledTrackerIsAnsweredNoSuchNameAndCounted() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        VpnDeviceStandIn.install(context)
        val seeding = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val database = Ref.ObjectRef<PelraRioDatabase?>()
        database.element = Room.inMemoryDatabaseBuilder(context, PelraRioDatabase::class.java)
            .addCallback(PelraRioDatabaseCallback(context, seeding, database)).build()
        database.element!!.openHelper.writableDatabase
        val domains = database.element!!.getBlockedDomainDao()
        runBlocking { withTimeout(10_000) { while (domains.count() < 5) delay(50) } }
        service.trackerSettings = PelraRioRepositoryImpl(domains, database.element!!.getStaleDomainDao())
        service.scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        service.onStartCommand(JumboBlockTrackersService.IntentFactory.connectIntent(service), 0, 1)
        // The tracker database marks doubleclick.net as blocked
        VpnDeviceStandIn.send(dnsQuery("doubleclick.net"))
        var answer = ByteArray(0)
        repeat(200) { if (answer.isEmpty()) { Thread.sleep(25); answer = VpnDeviceStandIn.received() } }

        assertEquals(ServiceState.RUNNING, service.state.get())
        assertEquals(listOf("10.111.222.2"), VpnDeviceStandIn.dnsServers)
        assertEquals(3, answer[28 + 3].toInt() and 0x0f) // DNS reply code NXDOMAIN
        assertEquals(listOf("doubleclick.net"), service.trackersFound)
        // Recorded as a blocked request: the blocked count and the week's blocked timestamps show it
        runBlocking(Dispatchers.IO) {
            assertEquals(1, service.trackerSettings.getBlockedCount())
            assertEquals(listOf("doubleclick.net"), service.trackerSettings.updateTimestamps(0, Long.MAX_VALUE).map { it.domain })
        }
        service.onStartCommand(JumboBlockTrackersService.IntentFactory.disconnectIntent(service), 0, 1)
        repeat(50) { if (service.state.get() != ServiceState.STOPPED) Thread.sleep(20) }
        assertEquals(ServiceState.STOPPED, service.state.get())
        seeding.cancel()
    }

    /** An IPv4/UDP packet from the device's resolver to the tunnel's DNS address asking for [name]. */
    private fun dnsQuery(name: String): ByteArray {
        val question = name.split(".").flatMap { listOf(it.length.toByte()) + it.toByteArray().toList() } + listOf<Byte>(0, 0, 1, 0, 1)
        val dns = byteArrayOf(0x12, 0x34, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0) + question.toByteArray()
        val udp = byteArrayOf(0x9c.toByte(), 0x40, 0, 53, 0, (8 + dns.size).toByte(), 0, 0) + dns
        val total = 20 + udp.size
        val ip = byteArrayOf(0x45, 0, 0, total.toByte(), 0, 0, 0, 0, 64, 17, 0, 0,
            10, 111, 222.toByte(), 1, 10, 111, 222.toByte(), 2)
        return ip + udp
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
