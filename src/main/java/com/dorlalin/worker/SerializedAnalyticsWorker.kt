package com.dorlalin.worker

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import app.analytics2.AnalyticsManager
import app.di.AppComponentImpl
import com.dorlalin.App
import com.dorlalin.core.base.worker.BaseWorker

import java.util.concurrent.TimeUnit

/**
 * Sends the events stored in event_table to the analytics host and deletes those it took; events
 * the host refuses stay for the next run.
 * Reports success unless the host can't be reached, so WorkManager never retries this work; a run
 * that fails waits for the next period.
 */
class SerializedAnalyticsWorker(context: Context, workerParams: WorkerParameters) :
    BaseWorker(context, workerParams) {
    override suspend fun doWork(): ListenableWorker.Result.Success {
        val component = App.AppHelpers.getInjector() as AppComponentImpl
        val eventSource = component.eventSource.get()
        val events = eventSource.getEvents()
        if (events.isNotEmpty() && (component.analyticsTracker.get() as AnalyticsManager).postEvent(events)) {
            eventSource.delete(events)
        }
        return ListenableWorker.Result.Success()
    }

    object Enqueuer {

        /**
         * Runs every hour while a network is connected, each run in the last 15 minutes of its
         * hour; work already enqueued under the name is kept, so each start doesn't push it back.
         */
        @JvmStatic
        fun enqueuePeriodic(context: Context) {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val workRequest = PeriodicWorkRequest.Builder(SerializedAnalyticsWorker::class.java, 1, TimeUnit.HOURS, 15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "SerializedAnalyticsWorker_periodic",
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )
        }
    }
}
