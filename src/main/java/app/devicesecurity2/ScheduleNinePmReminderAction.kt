package app.devicesecurity2

import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.receiver.DeviceSecurityBroadcastReceiver
import com.dorlalin.ui.devicesecurity.DeviceSecurityFragment

/**
 * Implementation of a `(com.dorlalin.ui.dialog.JumboBottomSheetFragment) -> Unit` callback
 * that schedules the device security reminder for 9:00 PM today or tomorrow,
 * tracks an analytics event, closes the screen, and dismisses the dialog.
 */
class ScheduleNinePmReminderAction(
    private val fragment: DeviceSecurityFragment
) : (com.dorlalin.ui.dialog.JumboBottomSheetFragment) -> Unit {
    override fun invoke(dialog: com.dorlalin.ui.dialog.JumboBottomSheetFragment) {
        val context = fragment.requireContext()
        
        // Two instances are used: one keeps the current hour for the check, and the other is moved
        // to the target time.
        val calendar = java.util.Calendar.getInstance()
        val calendar2 = java.util.Calendar.getInstance()
        
        // The target is 21:00:00.000 today in the default time zone; for example, a tap at 14:30
        // schedules 21:00 the same day.
        calendar2.set(java.util.Calendar.HOUR_OF_DAY, 21)
        calendar2.set(java.util.Calendar.MINUTE, 0)
        calendar2.set(java.util.Calendar.SECOND, 0)
        calendar2.set(java.util.Calendar.MILLISECOND, 0)
        
        // If current hour is 21 or later, schedule for tomorrow
        if (calendar.get(java.util.Calendar.HOUR_OF_DAY) >= 21) {
            // Adding to DAY_OF_MONTH rolls over month and year as needed, so 31 December 21:00
            // becomes 1 January 21:00.
            calendar2.add(java.util.Calendar.DAY_OF_MONTH, 1)
        }
        
        DeviceSecurityBroadcastReceiver.SecurityAlarmScheduler.scheduleAlarm(context, calendar2.timeInMillis)
        
        fragment.analyticsManager.trackFieldPair(
            BoosterId.DEVICE_SECURITY_V1.toString(),
            "9pm"
        )
        fragment.viewModel.closeScreen()
        dialog.dismiss()
    }
}
