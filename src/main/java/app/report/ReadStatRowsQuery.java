/*
 * Runs a prepared Room query against the report database and turns every result row into a
 * ReadStat, collected in an ArrayList. It is packaged as a Callable, so the caller of call
 * receives the list. The query is released when call finishes, so an instance must not be called a
 * second time.
 */
package app.report;

import android.database.Cursor;

import com.dorlalin.core.entity.report.ReadStat;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class ReadStatRowsQuery implements Callable {
    public final ReportDaoImpl database;
    public final RoomSQLiteQuery statement;

    @Override
    public final Object call() {
        String operationIdentifier;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database.db, this.statement, false);
        try {
            // The ten column indices are resolved by name before iterating. A result missing any
            // of them makes getColumnIndexOrThrow throw, rather than mapping values from the wrong
            // column.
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
            // getCount only sizes the list up front. When the query matches no rows, the result is
            // an empty list, not null.
            ArrayList stats = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String serviceType = cursor.isNull(serviceTypeIndex) ? null : cursor.getString(serviceTypeIndex);
                String operationName = cursor.isNull(operationNameIndex) ? null : cursor.getString(operationNameIndex);
                long date = cursor.getLong(dateIndex);
                int dataCount = cursor.getInt(dataCountIndex);
                // The flag is stored as 1 or 0, and any nonzero value becomes true.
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
            // The finally block runs on both the normal path and the failure path, so the cursor
            // is closed and the query released even if mapping a row throws.
            cursor.close();
            this.statement.release();
        }
    }

    public ReadStatRowsQuery(ReportDaoImpl database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }
}
