package app.devicesecurity2

import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.receiver.DeviceSecurityBroadcastReceiver
import com.dorlalin.ui.devicesecurity.DeviceSecurityFragment

/**
 * Implementation of a `(com.dorlalin.ui.dialog.JumboBottomSheetFragment) -> Unit` callback
 * that schedules the device security reminder for one hour from now, tracks an analytics event,
 * closes the screen, and dismisses the dialog.
 */
class ScheduleOneHourReminderAction(
    private val fragment: DeviceSecurityFragment
) : (com.dorlalin.ui.dialog.JumboBottomSheetFragment) -> Unit {
    override fun invoke(dialog: com.dorlalin.ui.dialog.JumboBottomSheetFragment) {
        // Read before closeScreen and dismiss while the fragment is still attached, because
        // requireContext throws otherwise.
        val context = fragment.requireContext()
        val timeInMillis = java.util.Calendar.getInstance().timeInMillis
        
        // Now plus one hour in epoch milliseconds; for example, 1,000,000 becomes 4,600,000.
        val triggerAtMillis = timeInMillis + java.util.concurrent.TimeUnit.HOURS.toMillis(1L)
        
        DeviceSecurityBroadcastReceiver.SecurityAlarmScheduler.scheduleAlarm(context, triggerAtMillis)
        
        fragment.analyticsManager.trackFieldPair(
            BoosterId.DEVICE_SECURITY_V1.toString(),
            "oneHour"
        )
        fragment.viewModel.closeScreen()
        dialog.dismiss()
    }
}
