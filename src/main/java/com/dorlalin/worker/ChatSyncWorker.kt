package com.dorlalin.worker

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import app.di.AppComponentImpl
import com.dorlalin.App
import com.dorlalin.core.base.worker.BaseWorker

/**
 * Pulls this device's support chat messages from the chat host into the local store when its input
 * asks for it (the periodic work the Street View confirm screen schedules).
 * Always reports success, so WorkManager never retries this work or marks it failed.
 */
class ChatSyncWorker(context: Context, workerParams: WorkerParameters) :
    BaseWorker(context, workerParams) {
    override suspend fun doWork(): ListenableWorker.Result.Success {
        if (inputData.getBoolean("pullMessages", false)) {
            (App.AppHelpers.getInjector() as AppComponentImpl).chatMessageRepository.get().pullMessages()
        }
        return ListenableWorker.Result.Success()
    }
}
