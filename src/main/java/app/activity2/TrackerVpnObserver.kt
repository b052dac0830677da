package app.activity2

import com.dorlalin.AppActivity

class TrackerVpnObserver(private val activity: AppActivity) {
    /**
     * Each uiState value decides whether VPN permission is requested or the service is stopped.
     */
    suspend fun observe() {
        activity.trackerViewModel
            .uiState
            .collect(VpnPermissionCollector(activity))
    }
}
