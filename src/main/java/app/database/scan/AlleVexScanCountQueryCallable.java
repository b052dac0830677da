/*
 * Runs a prepared scan-count lookup and maps the first result row to an AlleVexScanCount,
 * returning null when nothing matches. After construction this callable owns the statement. The
 * finally block closes the cursor and releases the query to Room's pool whether mapping succeeds
 * or throws.
 */
package app.database.scan;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import com.dorlalin.core.entity.report.AlleVexScanCount;

import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class AlleVexScanCountQueryCallable implements Callable {
    public final AlleVexScanCountDaoImpl dao;
    public final RoomSQLiteQuery statement;

    @Override
    public final Object call() {
        AlleVexScanCount alleVexScanCount;
        RoomSQLiteQuery roomSQLiteQuery = this.statement;
        Cursor cursor = DBUtil.query(this.dao.database, roomSQLiteQuery, false);
        try {
            // Columns are found by name, so the column order in SELECT * does not matter. A
            // missing column throws instead of returning -1.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateTimestamp");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            // Only the first row is read. Any further rows with the same date are ignored.
            if (cursor.moveToFirst()) {
                // A NULL date column becomes a null timestamp in the entity rather than an empty
                // string.
                alleVexScanCount = new AlleVexScanCount(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex), cursor.getInt(columnIndex2));
            } else {
                alleVexScanCount = null;
            }
            return alleVexScanCount;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    public AlleVexScanCountQueryCallable(AlleVexScanCountDaoImpl alleVexScanCountDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = alleVexScanCountDaoImpl;
        this.statement = roomSQLiteQuery;
    }
}
