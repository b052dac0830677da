package com.dorlalin.worker

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.dorlalin.core.base.worker.BaseWorker
import com.dorlalin.core.entity.boosters.BoosterId
import app.alerts2.AlertHandler

/**
 * Shows the booster alert that a ShowBoosterAlertEvent asked for. Always reports success, so
 * WorkManager never retries this work or marks it failed.
 */
class BoostersWorker(context: Context, workerParams: WorkerParameters) :
    BaseWorker(context, workerParams) {
    override suspend fun doWork(): ListenableWorker.Result.Success {
        // The booster named in the input (see BoosterObserverCoroutine) is shown through the app's
        // alert handler; a blank or unknown name shows nothing.
        val booster = inputData.getString("booster")
        BoosterId.values().firstOrNull { it.name == booster }?.let {
            AlertHandler.HandlerHolder.handler?.activateBooster(it, true)
        }
        return ListenableWorker.Result.Success()
    }
}
