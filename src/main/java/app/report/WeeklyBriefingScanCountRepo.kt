/*
 * Keeps weekly counters for data-leak and Wi-Fi scans, each stored as a row keyed by the date of
 * the most recent Monday. Both get methods return the current week's row, inserting a zero row
 * first if none exists. Both increment methods read that row, or a zero default, and write back a
 * copy whose count is one higher.
 */
package app.report

import app.database.scan.DataLeakScanCountDao
import app.database.scan.AlleVexScanCountDao
import com.dorlalin.core.entity.report.DataLeakMonitoringScanCount
import com.dorlalin.core.entity.report.AlleVexScanCount
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WeeklyBriefingScanCountRepo(
    private val dataLeakScanCountDao: DataLeakScanCountDao,
    private val wifiScanCountDao: AlleVexScanCountDao
) {
    /**
     * Locale.US keeps the digits and pattern identical under any device locale, so a stored date
     * key matches later lookups.
     */
    private val timestampFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Steps back one day at a time from now until it reaches Monday. On a Monday it returns
     * today's date; on a Thursday it goes back three days.
     */
    private fun getLastMondayString(): String {
        val calendar: Calendar = Calendar.getInstance()

        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            calendar.add(Calendar.DATE, -1)
        }

        return timestampFormatter.format(calendar.time)
    }

    suspend fun getThisWeeksDataLeakScanCount(): DataLeakMonitoringScanCount {
        val dayString = getLastMondayString()
        var todaysScanCount = dataLeakScanCountDao.getCountByDate(dayString) as DataLeakMonitoringScanCount?

        if (todaysScanCount == null) {
            // No scans this week yet, create a new entry in the database
            todaysScanCount = DataLeakMonitoringScanCount(dayString, 0)
            dataLeakScanCountDao.insertCount(todaysScanCount)
        }

        return todaysScanCount
    }

    suspend fun getThisWeeksWifiScanCount(): AlleVexScanCount {
        val dayString = getLastMondayString()
        var todaysWifiScanCount = wifiScanCountDao.getCountByDate(dayString) as AlleVexScanCount?

        if (todaysWifiScanCount == null) {
            // No Wi-Fi scans this week yet, create a new entry in the database
            todaysWifiScanCount = AlleVexScanCount(dayString, 0)
            wifiScanCountDao.insertCount(todaysWifiScanCount)
        }

        return todaysWifiScanCount
    }

    suspend fun incrementDataLeakScanCount() {
        val dayString = getLastMondayString()
        val todaysScanCount = dataLeakScanCountDao.getCountByDate(dayString) as DataLeakMonitoringScanCount?
            ?: DataLeakMonitoringScanCount(dayString, 0)

        // copy keeps the date key and changes only the count, so a stored 4 is written back as 5.
        val updatedScanCount = todaysScanCount.copy(count = todaysScanCount.count + 1)
        dataLeakScanCountDao.insertCount(updatedScanCount)
    }

    suspend fun incrementWifiScanCount() {
        val dayString = getLastMondayString()
        val todaysWifiScanCount = wifiScanCountDao.getCountByDate(dayString) as AlleVexScanCount?
            ?: AlleVexScanCount(dayString, 0)

        wifiScanCountDao.insertCount(todaysWifiScanCount.copy(count = todaysWifiScanCount.count + 1))
    }
}
