/*
 * Gives Room a reusable statement that deletes every data-leak scan-count row. SQLite resolves the
 * lowercase table name case-insensitively.
 */
package app.database.scan;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DataLeakScanCountDeleteAll extends SharedSQLiteStatement {
    public DataLeakScanCountDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM dataleakmonitoringscancount";
    }
}
