/*
 * Abstract base that passes context and worker parameters unchanged to WorkManager's
 * CoroutineWorker for subclasses.
 */
package com.dorlalin.core.base.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

abstract class BaseWorker(
  context: Context,
  workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams)
