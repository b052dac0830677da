package com.dorlalin.worker

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.dorlalin.core.base.worker.BaseWorker

/**
 * Always reports success, so WorkManager never retries this work or marks it failed.
 */
class AlleVexWorker(context: Context, workerParams: WorkerParameters) :
    BaseWorker(context, workerParams) {
    override suspend fun doWork(): ListenableWorker.Result.Success {
        return ListenableWorker.Result.Success()
    }
}
