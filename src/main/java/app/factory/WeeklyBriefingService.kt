/*
 * Builds the weekly briefing and records, in SharedPreferences, which weeks have been seen. A week
 * is identified by a key made from its UTC start and end dates. The companion computes that
 * display range plus a data range that runs from the week start until now. Both getters return
 * null when the WEEKLY_REPORT_BOOSTER feature is not allowed. Otherwise the builder returns the
 * item list and also writes text into a spannable, and non-blank text becomes the notification.
 * markBriefingSeen stores the flag that later fetches read back as the seen state.
 */
package app.factory

import android.content.Context
import android.content.SharedPreferences
import android.text.SpannableStringBuilder
import app.chat.text.boldText
import app.feature.Feature
import app.injection.ConsentStore
import com.dorlalin.R
import com.dorlalin.core.entity.date.CalendarRange
import com.dorlalin.core.entity.date.WeeklyBriefingCalendarRange
import com.dorlalin.core.entity.weekbriefing.BriefItem
import com.dorlalin.core.entity.weekbriefing.WeeklyBriefingData
import com.dorlalin.core.entity.weekbriefing.WeeklyBriefingNotificationData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class WeeklyBriefingService(
    private val context: Context,
    private val weeklyBriefingBuilder: WeeklyBriefingBuilder,
    private val sharedPreferences: SharedPreferences,
    private val flagger: ConsentStore
) {

    init {
        // When no version is stored yet, mark the current week's briefing as seen
        val version = sharedPreferences.getInt("weeklyBriefingVersion", -1)
        if (version == -1) {
            // Once version 1 is stored, later instances skip this block, so only the week that is
            // current at the first run gets pre-marked as seen.
            val currentWeekKey = WeekKeys.weekKey(getCurrentWeekRange().weekRange)
            sharedPreferences.edit().putBoolean(WeekKeys.seenKey(currentWeekKey), true).putInt("weeklyBriefingVersion", 1).apply()
        }
    }

    /**
     * A null range means the current week. The returned identifier is the week key, so
     * markBriefingSeen and the seen lookup below use the same preference name.
     */
    suspend fun getWeeklyBriefData(range: WeeklyBriefingCalendarRange?): WeeklyBriefingData? {
        if (!flagger.isAllowed(Feature.WEEKLY_REPORT_BOOSTER)) return null
        val briefingRange = range ?: getCurrentWeekRange()
        val key = WeekKeys.weekKey(briefingRange.weekRange)

        val spanned = SpannableStringBuilder()
        // The builder appends notification text into spanned while returning the items, so spanned
        // is read only after this call.
        val items = weeklyBriefingBuilder.buildBriefingsList(briefingRange.dataRange, spanned)
        val notificationData = if (spanned.isNotBlank()) WeeklyBriefingNotificationData(context.getString(R.string.weekly_briefing_notification_title).boldText(), spanned) else null
        // The last two values are the total item count and the count without paged-only items; for
        // example, 5 items of which 2 are onlyShowAsPagedScreen give 5 and 3.
        val briefData = WeeklyBriefingData(
            key,
            BriefItem(
                R.drawable.weekly_briefing_badge,
                context.getString(R.string.weekly_briefing_title),
                context.getString(R.string.weekly_briefing_subtitle),
                subBriefs = items
            ),
            notificationData,
            sharedPreferences.getBoolean(WeekKeys.seenKey(key), false),
            items.size,
            items.count { !it.onlyShowAsPagedScreen }
        )
        return briefData
    }

    /**
     * Runs the same build only for its text output and discards the item list.
     */
    suspend fun getWeeklyBriefingNotificationData(range: WeeklyBriefingCalendarRange?): WeeklyBriefingNotificationData? {
        if (!flagger.isAllowed(Feature.WEEKLY_REPORT_BOOSTER)) return null
        val briefingRange = range ?: getCurrentWeekRange()
        val spanned = SpannableStringBuilder()
        weeklyBriefingBuilder.buildBriefingsList(briefingRange.dataRange, spanned)
        return if (spanned.isNotBlank()) WeeklyBriefingNotificationData(context.getString(R.string.weekly_briefing_notification_title).boldText(), spanned) else null
    }

    fun markBriefingSeen(weeklyBriefData: WeeklyBriefingData) {
        sharedPreferences.edit().putBoolean(WeekKeys.seenKey(weeklyBriefData.identifier), true).apply()
    }

    companion object {
        /**
         * The week range and the data range start at the same computed moment; the data range ends
         * at the current instant rather than at the week end.
         */
        fun getCurrentWeekRange(): WeeklyBriefingCalendarRange {

            val start = getWeekStartCalendar()
            val end = getWeekEndCalendar()
            val weekRange = CalendarRange(start, end)

            val dataStart = getWeekStartCalendar()
            // Calendar.getInstance uses the default time zone, so this end is not moved to UTC the
            // way the start is.
            val dataEnd = Calendar.getInstance()
            val dataRange = CalendarRange(dataStart, dataEnd)

            return WeeklyBriefingCalendarRange(weekRange, dataRange)
        }

        private fun getWeekStartCalendar(): Calendar {
            val cal = Calendar.getInstance()
            cal.timeZone = TimeZone.getTimeZone("UTC")
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            // Moves back by the day-of-week index plus 5 days. On a Wednesday (4) that is 9 days,
            // which lands on the previous week's Monday. On a Sunday (1) it is 6 days, which lands
            // on the Monday of the same week.
            cal.add(Calendar.DAY_OF_YEAR, -(cal[Calendar.DAY_OF_WEEK] - 1 + 6))
            return cal
        }

        private fun getWeekEndCalendar(): Calendar {
            val cal = Calendar.getInstance()
            cal.timeZone = TimeZone.getTimeZone("UTC")
            cal[Calendar.HOUR_OF_DAY] = 23
            cal[Calendar.MINUTE] = 59
            cal[Calendar.SECOND] = 59
            cal[Calendar.MILLISECOND] = 999

            val currentDayIndex = cal[Calendar.DAY_OF_WEEK] // 1=Sunday, 2=Monday, ..., 7=Saturday
            // These two steps give back currentDayIndex itself, so the date moves back by exactly
            // that many days. On a Wednesday (4) it moves back 4 days, and on a Sunday (1) it
            // moves back 1 day.
            val daysUntilLastSunday = 7 - currentDayIndex
            val mostRecentSunday = 7 - daysUntilLastSunday

            // Subtract the day-of-week index from the current date to get to the previous Saturday
            cal.add(Calendar.DAY_OF_YEAR, -mostRecentSunday)

            return cal
        }
    }

    object WeekKeys {
        /**
         * Locale.US keeps the digits in the MM_dd_yyyy parts independent of the device locale.
         */
        fun weekKey(weekRange: CalendarRange) =
            "weeklyBriefing:${SimpleDateFormat("MM_dd_yyyy", Locale.US).format(weekRange.start.time)}:${SimpleDateFormat("MM_dd_yyyy", Locale.US).format(weekRange.end.time)}"

        /**
         * Appends a suffix to the week key, so each week has its own seen flag.
         */
        fun seenKey(weekKey: String) = "${weekKey}_seen"
    }
}
