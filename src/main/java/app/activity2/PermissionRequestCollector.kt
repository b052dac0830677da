/*
 * Turns permission-request events into either a system permission prompt through one of the
 * activity's launchers or an immediate granted result posted back on EventsObservable.
 * WIFI_PROTECT requests use the multi-permission launcher with the full list. Other requests are
 * matched against POST_NOTIFICATIONS first, then READ_CONTACTS, and each has its own
 * single-permission launcher. launch() returns at once; any grant result arrives later through the
 * launcher's callback rather than from this method.
 */
package app.activity2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.event.EventsObservable
import app.events2.PermissionRequestReturnedEvent
import app.events2.RequestPermissionsEvent
import com.dorlalin.AppActivity
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.flow.FlowCollector

class PermissionRequestCollector(val activity: AppActivity) : FlowCollector<RequestPermissionsEvent> {

    override suspend fun emit(value: RequestPermissionsEvent) {
        val permissions = value.permissions
        // If every listed permission is already granted, nothing is launched and no result event
        // is posted.
        if (value.serviceType == ServiceType.WIFI_PROTECT) {
            for (permission in permissions) {
                // The launcher fires once, with the whole list, at the first ungranted
                // permission.
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    activity.permissionsLauncher.launch(permissions)
                    break
                }
            }
        } else if ("android.permission.POST_NOTIFICATIONS" in permissions) {
            // A list holding both POST_NOTIFICATIONS and READ_CONTACTS takes this branch only, so
            // contacts is not asked for in that event.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                // Already granted: report the result right away.
                EventsObservable.post(
                    PermissionRequestReturnedEvent(mapOf("android.permission.POST_NOTIFICATIONS" to true))
                )
            } else {
                activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")
                activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        } else if ("android.permission.READ_CONTACTS" in permissions) {
            // Reached only when POST_NOTIFICATIONS is absent from the list; a list with neither
            // permission is ignored.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                // Already granted: report the result right away.
                EventsObservable.post(
                    PermissionRequestReturnedEvent(mapOf("android.permission.READ_CONTACTS" to true))
                )
            } else {
                activity.shouldShowRequestPermissionRationale("android.permission.READ_CONTACTS")
                activity.contactsPermissionLauncher.launch("android.permission.READ_CONTACTS")
            }
        }
    }
}
