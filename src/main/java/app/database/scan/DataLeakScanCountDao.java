/*
 * Declares a date-keyed lookup and a single-row insert for data-leak scan counts, each taking a
 * Kotlin continuation and returning Object.
 */
package app.database.scan;

import com.dorlalin.core.entity.report.DataLeakMonitoringScanCount;

public interface DataLeakScanCountDao {
    Object getCountByDate(String dateTimestamp, kotlin.coroutines.Continuation continuation);

    Object insertCount(DataLeakMonitoringScanCount dataLeakMonitoringScanCount, kotlin.coroutines.Continuation continuation);
}
