package app.period

import android.content.Context
import android.os.Parcelable
import com.dorlalin.R
import java.util.Calendar
import java.util.TimeZone
import kotlinx.parcelize.Parcelize

/**
 * How old archived content must be before it is removed: [amount] units of [unit], for example
 * DeletePeriod(3, MONTH). Stored as "count,PERIOD" ("3,MONTH"), see [serialize].
 */
@Parcelize
data class DeletePeriod(
    val amount: Int,
    val unit: TimePeriod,
) : Parcelable {

    /** The "count,PERIOD" form that the settings store parses back with split(","). */
    fun serialize(): String = "$amount,${unit.name}"

    /**
     * The cutoff date: now, in [timeZone] (the default zone when null), moved back by the period.
     * Content dated before it falls inside the period.
     */
    fun toCalendar(timeZone: TimeZone?): Calendar {
        val calendar = if (timeZone == null) Calendar.getInstance() else Calendar.getInstance(timeZone)
        when (unit) {
            TimePeriod.DAY -> calendar.add(Calendar.DAY_OF_YEAR, -amount)
            TimePeriod.WEEK -> calendar.add(Calendar.WEEK_OF_YEAR, -amount)
            TimePeriod.MONTH -> calendar.add(Calendar.MONTH, -amount)
            TimePeriod.YEAR -> calendar.add(Calendar.YEAR, -amount)
        }
        return calendar
    }

    /** The period as text, for example "3 months". */
    fun describe(context: Context): String {
        val id = when (unit) {
            TimePeriod.DAY -> R.string.item_delete_day
            TimePeriod.WEEK -> R.string.item_delete_week
            TimePeriod.MONTH -> R.string.item_delete_months
            TimePeriod.YEAR -> R.string.item_delete_years
        }
        return context.getString(id, amount.toString())
    }
}
