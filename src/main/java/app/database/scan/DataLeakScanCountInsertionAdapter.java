package app.database.scan;

import com.dorlalin.core.entity.report.DataLeakMonitoringScanCount;

import z4.h_2;
import z4.q_2;

import f5.f_2;

/**
 * Binds one DataLeakMonitoringScanCount to the two placeholders of the insert statement below.
 */
public final class DataLeakScanCountInsertionAdapter extends h_2 {
    @Override
    public final void d(f_2 supportSQLiteStatement, Object obj) {
        DataLeakMonitoringScanCount dataLeakMonitoringScanCount = (DataLeakMonitoringScanCount) obj;
        // A null timestamp gets a separate binding call at index 1 instead of Q.
        if (dataLeakMonitoringScanCount.getDateTimestamp() == null) {
            supportSQLiteStatement.j0(1);
        } else {
            supportSQLiteStatement.Q(1, dataLeakMonitoringScanCount.getDateTimestamp());
        }
        // Index 2 matches the order of the column list, (`dateTimestamp`,`count`).
        supportSQLiteStatement.Y(2, dataLeakMonitoringScanCount.getCount());
    }

    public DataLeakScanCountInsertionAdapter(q_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // OR REPLACE means a conflicting row is overwritten instead of the insert failing.
        return "INSERT OR REPLACE INTO `DataLeakMonitoringScanCount` (`dateTimestamp`,`count`) VALUES (?,?)";
    }
}
