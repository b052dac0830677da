/*
 * Adapts AlleVexScanCount entities for Room inserts. Room compiles the SQL from createQuery and
 * calls bind for each entity before executing it. The placeholder positions in bind must stay in
 * step with the column order in that SQL.
 */
package app.database.scan;

import com.dorlalin.core.entity.report.AlleVexScanCount;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds one AlleVexScanCount to the two placeholders of the insert statement below.
 */
public final class AlleVexScanCountInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        AlleVexScanCount alleVexScanCount = (AlleVexScanCount) obj;
        // A null date is bound as SQL NULL, so bindString is never given null.
        if (alleVexScanCount.getDateTimestamp() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, alleVexScanCount.getDateTimestamp());
        }
        // The count is widened to long, since integer columns are bound only through bindLong.
        supportSQLiteStatement.bindLong(2, alleVexScanCount.getCount());
    }

    public AlleVexScanCountInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, SQLite deletes any existing row that would violate a uniqueness
        // constraint and inserts this one, instead of raising an error.
        return "INSERT OR REPLACE INTO `AlleVexScanCount` (`dateTimestamp`,`count`) VALUES (?,?)";
    }
}
