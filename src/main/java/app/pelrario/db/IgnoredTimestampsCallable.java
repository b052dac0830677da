/*
 * Turns every row of the query it is given into a Timestamp and returns them as a list, reading
 * from the database of the TimestampDaoImpl it holds. The callable filters nothing itself; the
 * query decides which rows are included, ignored or not. Columns are located by name, so a query
 * lacking any of the four throws. The query is released in the finally block, so an instance can
 * be called once.
 */
package app.pelrario.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class IgnoredTimestampsCallable implements Callable {
    public final TimestampDaoImpl dao;
    public final RoomSQLiteQuery query;

    public IgnoredTimestampsCallable(TimestampDaoImpl timestampDaoImpl, RoomSQLiteQuery query) {
        this.dao = timestampDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false);
        try {
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "primary_id_col");
            int domainNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "domain_name");
            int timestampIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int ignoredIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ignored_request");
            // Sized to the row count; an empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String domainName = cursor.isNull(domainNameIndex) ? null : cursor.getString(domainNameIndex);
                long timestamp = cursor.getLong(timestampIndex);
                boolean ignored = cursor.getInt(ignoredIndex) != 0;
                // The constructor takes (id, domainName, timestamp, ignored).
                arrayList.add(new Timestamp(id, domainName, timestamp, ignored));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
