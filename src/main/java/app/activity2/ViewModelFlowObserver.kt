package app.activity2

import com.dorlalin.AppActivity

class ViewModelFlowObserver(private val activity: AppActivity) {
    /**
     * Suspends while events keep arriving; BackupCodesDialogCollector handles each one.
     */
    suspend fun observe() {
        activity.viewModel
            .events
            .collect(BackupCodesDialogCollector(activity))
    }
}
