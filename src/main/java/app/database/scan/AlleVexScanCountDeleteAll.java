/*
 * Gives Room a reusable, argument-free statement that deletes every row of the AlleVexScanCount
 * table.
 */
package app.database.scan;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AlleVexScanCountDeleteAll extends SharedSQLiteStatement {
    public AlleVexScanCountDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM AlleVexScanCount";
    }
}
