package app.database.scan;

import com.dorlalin.core.entity.report.DataLeakMonitoringScanCount;

/**
 * getCountByDate yields null when no row has that dateTimestamp.
 */
public interface DataLeakScanCountDao {
    Object getCountByDate(String dateTimestamp, qj.c_2 continuation);

    Object insertCount(DataLeakMonitoringScanCount dataLeakMonitoringScanCount, qj.c_2 continuation);
}
