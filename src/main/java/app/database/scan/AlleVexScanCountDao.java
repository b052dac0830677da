package app.database.scan;

import com.dorlalin.core.entity.report.AlleVexScanCount;

/**
 * getCountByDate yields null when no row has that dateTimestamp.
 */
public interface AlleVexScanCountDao {
    Object getCountByDate(String dateTimestamp, qj.c_2 continuation);

    Object insertCount(AlleVexScanCount alleVexScanCount, qj.c_2 continuation);
}
