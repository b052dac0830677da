/*
 * Sink for the flow that ViewModelStateObserver collects, so collection drives that flow without
 * acting on its values.
 */
package app.activity2

import com.dorlalin.AppActivity
import kotlinx.coroutines.flow.FlowCollector

class ViewModelEventCollector(private val activity: AppActivity) : FlowCollector<Any?> {
    // Emitted values are ignored.
    override suspend fun emit(value: Any?) {
    }
}
