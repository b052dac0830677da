/*
 * Runs a VpnService whose work is picked by the intent action: DISCONNECT tears down, SNOOZE
 * pauses for five minutes and then asks for a reconnect, and any other action connects when the
 * trackers service is linked. One AtomicReference of ServiceState is read and swapped here and by
 * the disconnect and closeNetworkInterface extension functions, which also clear the volatile
 * tunnel and stream fields. Coroutines run in a scope built on a SupervisorJob over
 * Dispatchers.IO. Dependencies are injected in onCreate, so onStartCommand relies on that having
 * run first.
 */
package com.dorlalin.trackerblockerservice

import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import dagger.android.AndroidInjection
import app.alerts2.AlertHandler
import app.analytics2.AnalyticsTracker
import app.di3.ServiceManager
import app.service.ServiceController
import app.services2.TrackersOperation
import app.pelrario.db.PelraRioRepository
import app.resolution.ResolveProgress
import com.dorlalin.core.entity.selnovel.GenericRecommendationType
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import pelrario.cancelJob
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

class JumboBlockTrackersService : VpnService() {

    lateinit var trackerSettings: PelraRioRepository
    lateinit var serviceManager: ServiceManager

    lateinit var vpnProfile: ServiceController

    lateinit var alertManager: AlertHandler

    lateinit var notifier: AnalyticsTracker

    @Volatile
    var tunInterface: ParcelFileDescriptor? = null

    @Volatile
    var inputStream: FileInputStream? = null
    @Volatile
    var outputStream: FileOutputStream? = null

    private val lastTimeNotificationShown = GenericRecommendationType(UUID.randomUUID().toString(), SettingName.TRACKERS_BLOCKED_DOMAIN, TrackersOperation.DOMAIN_BLOCKED, TrackersOperation.DOMAIN_BLOCKED, null, ResolveOperationType.DELETE_ITEMS_ONE_BY_ONE, ResolveProgress(false), null, 1)
    internal val trackersFound: MutableList<Any> = run {
        mutableListOf()
    }
    private val trackersPending: MutableList<Any> = run {
        mutableListOf()
    }

    companion object {
        /**
         * Moves any state but STOPPED to CANCELLING and launches cancelJob in the service scope; a
         * STOPPED service is left untouched.
         */
        fun markCancelling(service: JumboBlockTrackersService) {
            if (service.state.get() != ServiceState.STOPPED) {
                service.state.getAndSet(ServiceState.CANCELLING).toString()
                service.scope.launch { service.cancelJob() }
            }
        }
    }

    enum class ServiceState {
        STOPPED,
        STARTING,
        RECONNECTING,
        RUNNING,
        PAUSED,
        CANCELLING,
        CLOSING,
        CLOSED
    }

    /**
     * Starts at STOPPED, so disconnect on a service that never started changes no state.
     */
    val state = AtomicReference(ServiceState.STOPPED)

    @Volatile
    var job: Job = SupervisorJob()

    @Volatile
    var scope = CoroutineScope(Dispatchers.IO + job)

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        when (intent?.action) {
            "JumboVPNService.DISCONNECT" -> {
                disconnect()
                return START_NOT_STICKY
            }
            "JumboVPNService.SNOOZE" -> {
                val isVPNlinked = serviceManager.isServiceLinked(ServiceType.TRACKERS)
                // An unlinked service or an inactive scope returns without pausing.
                if (!isVPNlinked || !scope.isActive) return START_STICKY
                scope.launch {
                    markCancelling(this@JumboBlockTrackersService)
                    // PAUSED overwrites the CANCELLING that markCancelling set just above.
                    state.getAndSet(ServiceState.PAUSED).toString()

                    // 5 × 60 × 1,000 = 300,000 ms, which is five minutes.
                    delay(5L * 60 * 1_000L)
                    // Restarts only if nothing moved the state off PAUSED during the wait; the
                    // connect intent lands in the else branch below.
                    if (state.get() == ServiceState.PAUSED) {
                        startService(IntentFactory.connectIntent(applicationContext))
                    }
                }
                return START_STICKY
            }
            else -> {
                if (serviceManager.isServiceLinked(ServiceType.TRACKERS)) connect()
                return START_STICKY
            }
        }
    }

    override fun onCreate() {
        AndroidInjection.inject(this)
    }

    override fun onDestroy() {
        // Teardown runs as a launched coroutine, so onDestroy returns before the tunnel is closed.
        disconnect()
    }

    override fun onRevoke() {
        super.onRevoke()
    }

    // Utility
    object IntentFactory {
        /**
         * Action strings must match the cases in onStartCommand; CONNECT has no case of its own
         * and falls to the else branch.
         */
        fun connectIntent(context: Context) = Intent(context, JumboBlockTrackersService::class.java).apply {
            action = "JumboVPNService.CONNECT"
        }

        fun disconnectIntent(context: Context) = Intent(context, JumboBlockTrackersService::class.java).apply {
            action = "JumboVPNService.DISCONNECT"
        }
    }
}
