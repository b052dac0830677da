package com.dorlalin.worker

import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.di.AppComponentImpl
import com.dorlalin.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.AnalyticsEndpoints
import standin.backend.BackendStandIn
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost
import java.util.UUID
import java.util.concurrent.Executors

/**
 * An event the app tracks is stored in event_table; the analytics worker sends the stored events to the
 * analytics host and empties the table, and keeps them while the host refuses them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
class SerializedAnalyticsWorkerTest {

    // The parameters WorkManager hands a worker when the app's periodic work comes due.
    // As WorkManager runs a coroutine worker: off the main thread, where Room may be read.
    private fun runWork() = runBlocking(Dispatchers.Default) {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), androidx.work.DefaultWorkerFactory,
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
        )
        SerializedAnalyticsWorker(AppHost.context, params).doWork()
    }

    @Test
    fun storedEventsAreSentAndDeletedAndKeptWhileTheHostRefuses() {
        AppHost.prepare()
        val analyticsHost = BackendStandIn.start().area(AnalyticsEndpoints::class.java)
        val graph = App.AppHelpers.getInjector() as AppComponentImpl
        graph.analyticsTracker.get().trackCardDismissed("analytics-test")
        val eventSource = graph.eventSource.get()
        val stored = { runBlocking(Dispatchers.IO) { eventSource.events } }
        repeat(50) { if (stored().none { "analytics-test" in it.event }) AppHost.idle(100) }
        val timestamps = stored().map { it.timestamp }

        analyticsHost.setRefusing(true)
        runWork()
        analyticsHost.setRefusing(false)
        assertTrue(stored().map { it.timestamp }.containsAll(timestamps))

        runWork()
        assertTrue(analyticsHost.received().map { (it["timestamp"] as Number).toLong() }.containsAll(timestamps))
        assertTrue(analyticsHost.received().any { (it["properties"] as Map<*, *>)["card"] == "analytics-test" })
        assertTrue(stored().none { it.timestamp in timestamps })
    }
}
