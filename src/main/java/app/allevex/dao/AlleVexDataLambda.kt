/*
 * Assembles an AlleVexData snapshot as an extension on AlleVexService. It loads stored scan
 * results newer than a cutoff, then adds connection state, the last scan time and results, a
 * weekly network count and a saved timestamp. Only the database and last-scan reads are moved to
 * Dispatchers.IO.
 */
package app.allevex.dao

import com.dorlalin.core.entity.report.TimeFrame
import com.dorlalin.core.entity.allevex.AlleVexData
import com.dorlalin.core.entity.allevex.AlleVexScanResult
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AlleVexService.getAlleVexData(): AlleVexData {
        val results = kotlinx.coroutines.withContext(Dispatchers.IO) {
            val calendar = Calendar.getInstance()

            // The subject is fixed at WEEK, so the cutoff is always seven days back: run at noon
            // on the 10th, it is noon on the 3rd.
            when (TimeFrame.WEEK) {
                TimeFrame.WEEK -> calendar.add(Calendar.DAY_OF_MONTH, -7)
                TimeFrame.MONTH -> calendar.add(Calendar.MONTH, -1)
                TimeFrame.YEAR -> calendar.add(Calendar.YEAR, -1)
                TimeFrame.FOREVER -> calendar.add(Calendar.YEAR, -10)
                else -> {}
            }

            val daoTimestamp = calendar.timeInMillis

            database.dao.getResultsSince(daoTimestamp)
        }

        val enabled = isAlleVexConnected()
        // With no recorded scan, the current time is used.
        val timestamp = withContext(Dispatchers.IO) { getLastScanTimestamp() } ?: System.currentTimeMillis()
        val histogram = results.size
        val totalConnections = getWeeklyConnectedNetworkCount()
        val scanResults: AlleVexScanResult? = withContext(Dispatchers.IO) { getLastScanResults() }
        // Gives -1 when the preference has never been written.
        val lastThreatTimestamp = prefs.getLong("lastUsedTimestamp", -1L)

        // Monitoring is on where Wi-Fi is on and every permission the scans need is granted
        return AlleVexData(isAvailable() && isReady(), enabled, timestamp, histogram, results, totalConnections, scanResults, lastThreatTimestamp)
    }
