/*
 * Runs a prepared Room query against the owning DAO's database and turns each cursor row into an
 * AlleVexScanResult, returning the results in cursor order.
 */
package app.allevex.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import com.dorlalin.core.entity.allevex.AlleVexScanResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

/**
 * Maps SELECT * rows to AlleVexScanResult. It releases its statement after one call, so an
 * instance must not be called twice.
 */
public final class ScanResultsCallable implements Callable {
    /**
     * Supplies both the database to query and the typeConverter used for accessPoints.
     */
    public final AlleVexScanDaoImpl dao;
    /**
     * All its arguments must be bound before call runs; getResultsBetween binds both bounds first.
     */
    public final RoomSQLiteQuery statement;

    public ScanResultsCallable(AlleVexScanDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<AlleVexScanResult> call() throws JSONException {
        final Cursor cursorR0 = DBUtil.query(this.dao.database, statement, false);
        try {
            // Columns are looked up by name because the query selects *, and getColumnIndexOrThrow
            // fails at once if a column is missing.
            final int e_0 = CursorUtil.getColumnIndexOrThrow(cursorR0, "id");
            final int e_2 = CursorUtil.getColumnIndexOrThrow(cursorR0, "timestamp");
            final int e_3 = CursorUtil.getColumnIndexOrThrow(cursorR0, "accessPoints");
            ArrayList arrayList = new ArrayList(cursorR0.getCount());

            while (cursorR0.moveToNext()) {
                final String string = cursorR0.isNull(e_0) ? null : cursorR0.getString(e_0);
                final long j = cursorR0.getLong(e_2);
                // toAccessPoints can throw JSONException; the finally block still closes the
                // cursor and releases the statement.
                arrayList.add(new AlleVexScanResult(string, j, dao.typeConverter.toAccessPoints(cursorR0.isNull(e_3) ? null : cursorR0.getString(e_3))));
            }

            // With no matching rows this returns an empty list, not null.
            return arrayList;
        } finally {
            cursorR0.close();
            statement.release();
        }
    }
}
