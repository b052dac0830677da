/*
 * Acts on each collected value: true requests VPN permission, false stops the tracker-blocking
 * service if it is running, and null does nothing.
 */
package app.activity2

import android.app.Activity
import android.net.VpnService
import app.chat.text.isServiceRunning
import app.event.EventsObservable
import app.event.RandomIdEvent
import com.dorlalin.AppActivity
import com.dorlalin.trackerblockerservice.JumboBlockTrackersService
import kotlinx.coroutines.flow.FlowCollector

class VpnPermissionCollector(private val activity: AppActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            // 4234 is the request code of the VPN permission prompt
            true -> VpnService.prepare(activity)?.let {
                activity.startActivityForResult(it, 4234)
            } ?: activity.onActivityResult(4234, Activity.RESULT_OK, null)
            false -> {
                // The disconnect intent and the RandomIdEvent are sent only while the service
                // runs, so repeated false values do nothing more.
                if (isServiceRunning(activity)) {
                    activity.startService(JumboBlockTrackersService.IntentFactory.disconnectIntent(activity.applicationContext))
                    EventsObservable.post(RandomIdEvent())
                }
            }
            // Values other than true, false or null match no branch and are ignored as well.
            null -> Unit
        }
    }
}
