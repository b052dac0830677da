/*
 * Runs the SELECT prepared by AcknowledgmentDaoImpl.getByBreachIds and turns each cursor row into
 * a MutableJalreNexAcknowledgment. It takes ownership of the query passed in. After call() the
 * cursor is closed and the RoomSQLiteQuery is released, so one instance belongs to a single
 * execution.
 */
package app.breach;

import android.database.Cursor;

import com.dorlalin.core.entity.breach.MutableJalreNexAcknowledgment;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AcknowledgmentsByBreachIdsCallable implements Callable {
    public AcknowledgmentsByBreachIdsCallable(AcknowledgmentDaoImpl acknowledgmentDaoImpl, androidx.room.RoomSQLiteQuery roomSQLiteQuery) {
        super();
        this.dao = acknowledgmentDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    public final AcknowledgmentDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery statement;

    @Override
    public final Object call() {
        androidx.room.RoomDatabase database = dao.database;
        // The false argument asks DBUtil not to copy the cursor, so rows are read straight from
        // it.
        Cursor cursor = androidx.room.util.DBUtil.query(database, this.statement, false);
        try {
            // Columns are found by name, so SELECT * column order does not matter. A missing
            // column throws before any row is read, and the finally block still cleans up.
            int breachIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "breachId");
            int acknowledgedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "acknowledged");
            int reviewedByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "reviewedByUser");
            int postedDetectedJalreNexEventIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "postedDetectedJalreNexEvent");
            // The list is presized to the row count. No matching rows gives an empty list, never
            // null.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String breachId;
                if (cursor.isNull(breachIdIndex)) {
                    breachId = null;
                } else {
                    breachId = cursor.getString(breachIdIndex);
                }
                // Each flag is true for any nonzero integer, the inverse of the 1/0 that
                // AcknowledgmentInsertionAdapter writes.
                result.add(new MutableJalreNexAcknowledgment(breachId, cursor.getInt(acknowledgedIndex) != 0, cursor.getInt(reviewedByUserIndex) != 0, cursor.getInt(postedDetectedJalreNexEventIndex) != 0));
            }
            return result;
        } finally {
            // Runs whether mapping succeeded or threw, so neither the cursor nor the pooled query
            // leaks.
            cursor.close();
            this.statement.release();
        }

    }
}
