/*
 * Runs a prepared Room query against the report database and turns every result row into a
 * ResolveStat, collected in an ArrayList. It is packaged as a Callable, so whoever invokes call
 * receives the list. The query is released when call finishes, so an instance must not be called
 * twice.
 */
package app.report;

import android.database.Cursor;

import com.dorlalin.core.entity.report.ResolveStat;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class ResolveStatListQuery implements Callable {
    public final ReportDaoImpl database;
    public final RoomSQLiteQuery statement;

    @Override
    public final Object call() {
        Cursor cursor = androidx.room.util.DBUtil.query(this.database.db, this.statement, false);
        try {
            // The ten column indices are resolved by name before iterating. A missing column makes
            // getColumnIndexOrThrow throw rather than letting values be mapped from the wrong
            // column.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int serviceTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "serviceType");
            int operationNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "operationName");
            int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int resolvedCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "resolvedCount");
            int successIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "success");
            int errorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "error");
            int visibilityContextIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "visibilityContext");
            int accountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "account");
            int operationIdentifierIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "operationIdentifier");
            // getCount only sizes the list up front. No matching rows yields an empty list, not
            // null.
            ArrayList stats = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each row is built in ResolveStat constructor order. Text columns become null
                // when they hold SQL NULL, date is read as a long and resolvedCount as an int, and
                // success is true for any nonzero value.
                stats.add(new ResolveStat(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.isNull(serviceTypeIndex) ? null : cursor.getString(serviceTypeIndex), cursor.isNull(operationNameIndex) ? null : cursor.getString(operationNameIndex), cursor.getLong(dateIndex), cursor.getInt(resolvedCountIndex), cursor.getInt(successIndex) != 0, cursor.isNull(errorIndex) ? null : cursor.getString(errorIndex), cursor.isNull(visibilityContextIndex) ? null : cursor.getString(visibilityContextIndex), cursor.isNull(accountIndex) ? null : cursor.getString(accountIndex), cursor.isNull(operationIdentifierIndex) ? null : cursor.getString(operationIdentifierIndex)));
            }
            return stats;
        } finally {
            // The finally block runs on success and on failure, so the cursor is closed and the
            // query released either way.
            cursor.close();
            this.statement.release();
        }
    }

    public ResolveStatListQuery(ReportDaoImpl database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }
}
