/*
 * Declares a lookup of one scan-count row by its date string and an insert of one row, each taking
 * a Kotlin continuation and returning Object.
 */
package app.database.scan;

import com.dorlalin.core.entity.report.AlleVexScanCount;

public interface AlleVexScanCountDao {
    Object getCountByDate(String dateTimestamp, kotlin.coroutines.Continuation continuation);

    Object insertCount(AlleVexScanCount alleVexScanCount, kotlin.coroutines.Continuation continuation);
}
