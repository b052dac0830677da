/*
 * App Startup initializer with no dependencies. Its create launches RolloutInitCoroutine with the
 * given context on the main dispatcher, so create returns without waiting for that work to finish.
 */
package com.dorlalin.provider

import android.content.Context
import kotlinx.coroutines.SupervisorJob
import androidx.startup.Initializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rollout.RolloutInitCoroutine

class RolloutJsonInitializer : Initializer<Any?> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf()
    }

    override fun create(context: Context) {
        // The scope is not stored anywhere, so the launched work goes on by itself after create
        // returns.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
            RolloutInitCoroutine(context)
        }
    }
}
