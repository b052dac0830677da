/*
 * Binds DataLeakMonitoringScanCount entities to Room's insert statement. Room builds the statement
 * from createQuery and calls bind once per entity, so placeholder 1 must be the date and
 * placeholder 2 the count.
 */
package app.database.scan;

import com.dorlalin.core.entity.report.DataLeakMonitoringScanCount;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DataLeakScanCountInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        DataLeakMonitoringScanCount dataLeakMonitoringScanCount = (DataLeakMonitoringScanCount) obj;
        if (dataLeakMonitoringScanCount.getDateTimestamp() == null) {
            // A null date is bound as SQL NULL instead of reaching bindString.
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, dataLeakMonitoringScanCount.getDateTimestamp());
        }
        // The int count is bound through bindLong, widening it to long.
        supportSQLiteStatement.bindLong(2, dataLeakMonitoringScanCount.getCount());
    }

    public DataLeakScanCountInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes SQLite drop any row that conflicts on a uniqueness constraint and store
        // this one, rather than failing the insert.
        return "INSERT OR REPLACE INTO `DataLeakMonitoringScanCount` (`dateTimestamp`,`count`) VALUES (?,?)";
    }
}
