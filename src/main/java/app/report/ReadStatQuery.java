/*
 * Runs a prepared Room query against the report database and maps each result row to a ReadStat,
 * returning the rows as an ArrayList. It is packaged as a Callable, so whatever invokes call gets
 * the list back. The query is released at the end of call, so it must not be run again after call
 * returns.
 */
package app.report;

import android.database.Cursor;

import com.dorlalin.core.entity.report.ReadStat;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class ReadStatQuery implements Callable {
    public final ReportDaoImpl database;
    public final RoomSQLiteQuery statement;

    @Override
    public final Object call() {
        String operationIdentifier;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database.db, this.statement, false);
        try {
            // Column indices are looked up by name once, before the loop. If the result lacks any
            // of the ten columns, getColumnIndexOrThrow throws right away instead of letting the
            // loop read the wrong column.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int serviceTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "serviceType");
            int operationNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "operationName");
            int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int dataCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "dataCount");
            int isActivityScanIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isActivityScan");
            int visibilityContextIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "visibilityContext");
            int scanGroupIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "scanGroupId");
            int accountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "account");
            int operationIdentifierIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "operationIdentifier");
            // getCount only presizes the list. A query that matches nothing returns an empty list,
            // not null.
            ArrayList stats = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String serviceType = cursor.isNull(serviceTypeIndex) ? null : cursor.getString(serviceTypeIndex);
                String operationName = cursor.isNull(operationNameIndex) ? null : cursor.getString(operationNameIndex);
                long date = cursor.getLong(dateIndex);
                int dataCount = cursor.getInt(dataCountIndex);
                // The flag was stored as 1 or 0, and any nonzero integer reads as true.
                boolean isActivityScan = cursor.getInt(isActivityScanIndex) != 0;
                String visibilityContext = cursor.isNull(visibilityContextIndex) ? null : cursor.getString(visibilityContextIndex);
                String scanGroupId = cursor.isNull(scanGroupIdIndex) ? null : cursor.getString(scanGroupIdIndex);
                String account = cursor.isNull(accountIndex) ? null : cursor.getString(accountIndex);
                if (cursor.isNull(operationIdentifierIndex)) {
                    operationIdentifier = null;
                } else {
                    operationIdentifier = cursor.getString(operationIdentifierIndex);
                }
                stats.add(new ReadStat(id, serviceType, operationName, date, dataCount, isActivityScan, visibilityContext, scanGroupId, account, operationIdentifier));
            }
            return stats;
        } finally {
            // The cursor is closed and the query released even when a column lookup or a row
            // mapping throws, so neither is left open on failure.
            cursor.close();
            this.statement.release();
        }
    }

    public ReadStatQuery(ReportDaoImpl database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }
}
