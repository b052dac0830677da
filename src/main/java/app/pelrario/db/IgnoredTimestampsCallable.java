package app.pelrario.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import z4.q_2;
import z4.x_2;

/**
 * Maps every row of the given query to a Timestamp.
 */
public final class IgnoredTimestampsCallable implements Callable {
    public final TimestampDaoImpl dao;
    public final x_2 query;

    public IgnoredTimestampsCallable(TimestampDaoImpl timestampDaoImpl, x_2 query) {
        this.dao = timestampDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() {
        q_2 database = this.dao.database;
        x_2 query = this.query;
        Cursor cursor = androidx.constraintlayout.widget.i_2.r0(database, query, false);
        try {
            int idIndex = am.o_2.E0(cursor, "primary_id_col");
            int domainNameIndex = am.o_2.E0(cursor, "domain_name");
            int timestampIndex = am.o_2.E0(cursor, "timestamp");
            int ignoredIndex = am.o_2.E0(cursor, "ignored_request");
            // Sized to the row count up front.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String domainName = cursor.isNull(domainNameIndex) ? null : cursor.getString(domainNameIndex);
                long timestamp = cursor.getLong(timestampIndex);
                boolean ignored = cursor.getInt(ignoredIndex) != 0;
                // The constructor order is (ignored, domainName, id, timestamp), which differs
                // from the column order.
                arrayList.add(new Timestamp(ignored, domainName, id, timestamp));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even if reading throws.
            cursor.close();
            query.release();
        }
    }
}
