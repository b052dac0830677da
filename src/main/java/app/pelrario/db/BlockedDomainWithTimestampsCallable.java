/*
 * Builds the list that BlockedDomainDao.getAll returns: every domain row of the query, paired with
 * its timestamp rows. It reads the cursor twice inside one transaction. The first pass collects
 * the domain keys; then, after loadTimestamps has filled a list per key, the second pass builds
 * each DomainWithTimestamps. Columns are read by position, so the query must list blocked_domain,
 * its name, the enabled flag and the category as columns 0 to 3.
 */
package app.pelrario.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class BlockedDomainWithTimestampsCallable implements Callable {
    public final BlockedDomainDao dao;
    public final RoomSQLiteQuery query;

    public BlockedDomainWithTimestampsCallable(BlockedDomainDao blockedDomainDao, RoomSQLiteQuery query) {
        this.dao = blockedDomainDao;
        this.query = query;
    }

    @Override
    public final Object call() {
        RoomSQLiteQuery query = this.query;
        BlockedDomainDao dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(database, query, true);
            try {
                androidx.collection.ArrayMap<String, ArrayList<Timestamp>> timestampsByDomain = new androidx.collection.ArrayMap<>();
                while (cursor.moveToNext()) {
                    String key = cursor.getString(0);
                    // Duplicate domain keys share one list rather than getting a new one.
                    if (((ArrayList) timestampsByDomain.getOrDefault(key, null)) == null) {
                        timestampsByDomain.put(key, new ArrayList());
                    }
                }
                // Rewinds to before the first row, so the second loop starts at row 0 again.
                cursor.moveToPosition(-1);
                dao.loadTimestamps(timestampsByDomain);
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    String blockedDomain = cursor.isNull(0) ? null : cursor.getString(0);
                    String name = cursor.isNull(1) ? null : cursor.getString(1);
                    boolean enabled = cursor.getInt(2) != 0;
                    String category = cursor.isNull(3) ? null : cursor.getString(3);
                    Domain domain = new Domain(blockedDomain, name, enabled, category);
                    ArrayList timestamps = (ArrayList) timestampsByDomain.getOrDefault(cursor.getString(0), null);
                    // Falls back to an empty list, so each pair has a non-null timestamp list.
                    if (timestamps == null) {
                        timestamps = new ArrayList();
                    }
                    arrayList.add(new DomainWithTimestamps(domain, timestamps));
                }
                // Reached only when both passes finish; an exception skips it, and endTransaction
                // then rolls back.
                database.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }
    }
}
