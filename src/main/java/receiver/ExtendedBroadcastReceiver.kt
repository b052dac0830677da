/*
 * Base receiver that runs suspend work for a broadcast: onReceive takes a pending result through
 * goAsync, launches doWork in its own scope, and finishes the result and cancels the scope once
 * the work ends, whether it succeeds or fails.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class ExtendedBroadcastReceiver : BroadcastReceiver() {
    /**
     * SupervisorJob stops one failing child from cancelling the scope, and Main.immediate starts
     * the work without a redispatch when the caller is already on the main thread.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    private var pendingResult: PendingResult? = null

    final override fun onReceive(
        context: Context?,
        intent: Intent?) {
        // A null context or intent drops the broadcast before goAsync, so no pending result is
        // held.
        if (context == null || intent == null) return

        // goAsync keeps the broadcast active after onReceive returns until finish is called.
        pendingResult = goAsync()
        scope.launch {
            try {
                doWork()
            } finally {
                pendingResult?.finish()
                pendingResult = null
                // Cancelling the scope also ends any coroutines that doWork launched in it.
                scope.cancel()
            }
        }
    }

    /**
     * Subclasses do their broadcast handling here, and it runs on the main dispatcher unless the
     * code switches context.
     */
    abstract suspend fun doWork()
}
