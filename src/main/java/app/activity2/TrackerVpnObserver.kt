/*
 * Sends each uiState value of the connection view model to VpnPermissionCollector while the
 * calling coroutine keeps collecting.
 */
package app.activity2

import com.dorlalin.AppActivity
import kotlinx.coroutines.CoroutineScope

class TrackerVpnObserver(private val activity: AppActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.connectionViewModel
            .uiState
            .collect(VpnPermissionCollector(activity))
    }
}
