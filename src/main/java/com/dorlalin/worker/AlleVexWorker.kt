package com.dorlalin.worker

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import app.di.AppComponentImpl
import com.dorlalin.App
import com.dorlalin.core.base.worker.BaseWorker

/**
 * Starts a Wi-Fi scan on the app's AlleVexService, whose receiver stores and counts the results.
 * Always reports success, so WorkManager never retries this work or marks it failed.
 */
class AlleVexWorker(context: Context, workerParams: WorkerParameters) :
    BaseWorker(context, workerParams) {
    override suspend fun doWork(): ListenableWorker.Result.Success {
        (App.AppHelpers.getInjector() as AppComponentImpl).alleVexService.get().startScan()
        return ListenableWorker.Result.Success()
    }
}
