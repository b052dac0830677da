package app.activity2

import com.dorlalin.AppActivity

class ViewModelStateObserver(private val activity: AppActivity) {
    /**
     * Suspends for as long as the flow keeps emitting; the values are discarded.
     */
    suspend fun observe() {
        activity.viewModel
            .process(null)
            .collect(ViewModelEventCollector(activity))
    }
}
