/*
 * The Enqueuer schedules one delayed, constrained scan per email and passes the email as input.
 * When WorkManager runs the scan, doWork reads that email back and runs SyncDataBreachesUseCase
 * for it. Scheduling and running share only the "email" key.
 */
package com.dorlalin.worker

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import app.di.AppComponentImpl
import app.interactor.execute
import app.tornerel.SyncDataBreachesUseCase
import com.dorlalin.App
import com.dorlalin.core.base.worker.BaseWorker

import java.util.concurrent.TimeUnit

/**
 * Syncs the dark web breaches of the email in its input (stored under the dark web service, then
 * looked up).
 * doWork always reports success, so a scan request never fails or retries.
 */
class DataBreachesScanWorker(context: Context, workerParams: WorkerParameters) :
    BaseWorker(context, workerParams) {

    override suspend fun doWork(): ListenableWorker.Result.Success {
        // A missing email skips the sync, yet the run still counts as a success.
        inputData.getString("email")?.let { email ->
            (App.AppHelpers.getInjector() as AppComponentImpl).syncDataBreachesUseCase.get()
                .execute(SyncDataBreachesUseCase.Params(email))
        }
        return ListenableWorker.Result.Success()
    }

    object Enqueuer {

        @JvmStatic
        fun enqueueSingleScan(context: Context, email: String) {

            // Waits for a connected network and a battery that is not low; nothing else is
            // required.
            val constraints = Constraints(
                requiredNetworkType = NetworkType.CONNECTED,
                requiresBatteryNotLow = true,
                requiresCharging = false,
                requiresDeviceIdle = false,
                requiresStorageNotLow = false
            )

            val data = Data.Builder()
                .putString("email", email)
                .build()

            // The name embeds the email, so scans of different emails run side by side while
            // repeats for one email collapse into one.
            val enqueueName = "${DataBreachesScanWorker::class.java.simpleName}_single_${email}"
            // Each scan starts no sooner than a minute after it is enqueued.
            val scanSingleEmailWorkRequest = OneTimeWorkRequest.Builder(DataBreachesScanWorker::class.java)
                .setConstraints(constraints)
                .addTag(enqueueName)
                .setInputData(data)
                .setInitialDelay(1, TimeUnit.MINUTES)
                .build()

            WorkManager.getInstance(context).let {
                // Any pending scan for this email is cancelled first; REPLACE also makes the
                // newest request restart the one-minute wait.
                it.cancelUniqueWork(enqueueName)
                it.enqueueUniqueWork(
                    enqueueName,
                    ExistingWorkPolicy.REPLACE,
                    listOf(scanSingleEmailWorkRequest)
                )
            }
        }
    }
}
