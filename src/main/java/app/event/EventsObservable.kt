/*
 * Broadcasts app events to every current collector of eventsFlow. post returns at once from any
 * thread, and each event is emitted in its own coroutine on the default dispatcher, so two quick
 * posts may arrive in either order.
 */
package app.event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object EventsObservable {
    private val scope = CoroutineScope(Dispatchers.Default + Job())

    /**
     * With no replay and no buffer, events posted while nothing collects are dropped, and emit
     * suspends until every collector has taken the event.
     */
    private val events = MutableSharedFlow<AppEvent>()
    val eventsFlow: SharedFlow<AppEvent> = events.asSharedFlow()

    @JvmStatic
    fun post(event: AppEvent) {
        scope.launch {
            events.emit(event)
        }
    }
}
