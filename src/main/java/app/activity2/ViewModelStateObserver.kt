/*
 * Starts the view model's process flow with a null argument and collects it into
 * ViewModelEventCollector, which drops every value.
 */
package app.activity2

import com.dorlalin.AppActivity
import kotlinx.coroutines.CoroutineScope

class ViewModelStateObserver(private val activity: AppActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel
            .process(null)
            .collect(ViewModelEventCollector(activity))
    }
}
