package app.database.scan;

import android.database.Cursor;

import androidx.constraintlayout.widget.i_2;

import com.dorlalin.core.entity.report.AlleVexScanCount;

import coroutines.util.CoroutineUtils;

import java.util.concurrent.Callable;

import z4.x_2;

/**
 * Reads at most one row. No match gives null.
 */
public final class AlleVexScanCountQueryCallable implements Callable {
    public final AlleVexScanCountDaoImpl dao;
    public final x_2 statement;

    @Override
    public final Object call() {
        AlleVexScanCount alleVexScanCount;
        x_2 roomSQLiteQuery = this.statement;
        // The cursor and the query are both freed in finally, even if reading throws.
        Cursor cursor = i_2.r0(this.dao.database, roomSQLiteQuery, false);
        try {
            int columnIndex = CoroutineUtils.getColumnIndex(cursor, "dateTimestamp");
            int columnIndex2 = CoroutineUtils.getColumnIndex(cursor, "count");
            // Only the first row is used. Any further rows with the same date are ignored.
            if (cursor.moveToFirst()) {
                // A NULL timestamp column stays null in the entity.
                alleVexScanCount = new AlleVexScanCount(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex), cursor.getInt(columnIndex2));
            } else {
                alleVexScanCount = null;
            }
            return alleVexScanCount;
        } finally {
            cursor.close();
            // After release() this query object must not be executed again.
            roomSQLiteQuery.release();
        }
    }

    public AlleVexScanCountQueryCallable(AlleVexScanCountDaoImpl alleVexScanCountDaoImpl, x_2 roomSQLiteQuery) {
        this.dao = alleVexScanCountDaoImpl;
        this.statement = roomSQLiteQuery;
    }
}
