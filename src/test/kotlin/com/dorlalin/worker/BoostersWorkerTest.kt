package com.dorlalin.worker

import android.app.Notification
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.util.UUID
import app.alerts2.AlertHandler
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.service.ServiceType
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.concurrent.Executors

/** The booster work that a ShowBoosterAlertEvent enqueues shows its booster through the alert handler. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class BoostersWorkerTest {

    private val activated = mutableListOf<Pair<BoosterId, Boolean>>()

    private val handler = object : AlertHandler {
        override fun start() {}
        override fun refresh() {}
        override fun clearAll() {}
        override fun showNotification(notification: Notification, tag: String, serviceType: ServiceType, poiLabel: String) {}
        override fun showMessage(alertId: Int, label: String) {}
        override fun dismiss() {}
        override suspend fun activateBooster(boosterId: BoosterId, activate: Boolean) {
            activated += boosterId to activate
        }
        override fun formatBreach(breach: JalreNex, format: SimpleDateFormat) {}
        override fun onMessageReceived(message: RemoteMessage, channel: String) {}
    }

    @Before
    fun setUp() {
        AlertHandler.HandlerHolder.handler = handler
    }

    @After
    fun tearDown() {
        AlertHandler.HandlerHolder.handler = null
    }

    // The input BoosterObserverCoroutine enqueues the work with; the parameters WorkManager hands a worker.
    private fun runBoosterWork(booster: String): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), workDataOf("force_show" to false, "booster" to booster), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Default,
            WorkManagerTaskExecutor(executor), androidx.work.DefaultWorkerFactory,
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
        )
        val worker = BoostersWorker(ApplicationProvider.getApplicationContext<Context>(), params)
        return runBlocking { worker.doWork() }
    }

    @Test
    fun namedBoosterIsActivated() {
        val booster = BoosterId.values().first()
        assertEquals(ListenableWorker.Result.success(), runBoosterWork(booster.name))
        assertEquals(listOf(booster to true), activated)
    }

    @Test
    fun blankOrUnknownBoosterShowsNothingAndStillSucceeds() {
        assertEquals(ListenableWorker.Result.success(), runBoosterWork(""))
        assertEquals(ListenableWorker.Result.success(), runBoosterWork("NO_SUCH_BOOSTER"))
        assertEquals(emptyList<Pair<BoosterId, Boolean>>(), activated)
    }
}
