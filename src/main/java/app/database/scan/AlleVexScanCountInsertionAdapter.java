package app.database.scan;

import com.dorlalin.core.entity.report.AlleVexScanCount;

import z4.h_2;
import z4.q_2;

import f5.f_2;

/**
 * Binds one AlleVexScanCount to the two placeholders of the insert statement below.
 */
public final class AlleVexScanCountInsertionAdapter extends h_2 {
    @Override
    public final void d(f_2 supportSQLiteStatement, Object obj) {
        AlleVexScanCount alleVexScanCount = (AlleVexScanCount) obj;
        // A null timestamp gets a separate binding call at index 1 instead of Q.
        if (alleVexScanCount.getDateTimestamp() == null) {
            supportSQLiteStatement.j0(1);
        } else {
            supportSQLiteStatement.Q(1, alleVexScanCount.getDateTimestamp());
        }
        // Index 2 matches the column list order, (`dateTimestamp`,`count`).
        supportSQLiteStatement.Y(2, alleVexScanCount.getCount());
    }

    public AlleVexScanCountInsertionAdapter(q_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // OR REPLACE means a conflicting row is overwritten instead of the insert failing.
        return "INSERT OR REPLACE INTO `AlleVexScanCount` (`dateTimestamp`,`count`) VALUES (?,?)";
    }
}
