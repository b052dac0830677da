/*
 * Routes every value of the activity view model's events flow into BackupCodesDialogCollector
 * while the calling coroutine collects.
 */
package app.activity2

import com.dorlalin.AppActivity
import kotlinx.coroutines.CoroutineScope

class ViewModelFlowObserver(private val activity: AppActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel
            .events
            .collect(BackupCodesDialogCollector(activity))
    }
}
