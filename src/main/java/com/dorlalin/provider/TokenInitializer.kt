/*
 * App Startup initializer with an empty dependency list. It launches TokenInitCoroutine in a new
 * main-dispatcher coroutine scope, so create returns before that work ends.
 */
package com.dorlalin.provider

import android.content.Context
import kotlinx.coroutines.SupervisorJob
import androidx.startup.Initializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TokenInitializer : Initializer<Any?> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf<Class<out Initializer<*>>>(
        )
    }
    override fun create(context: Context) {
        // If create is already on the main thread, Main.immediate starts the coroutine at once, up
        // to its first suspension.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
            TokenInitCoroutine()
        }
    }
}
