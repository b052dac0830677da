/*
 * Reads and writes blocked tracker domains in blocked_domain_database and joins them with their
 * request rows from timestamps_table. Each public method wraps one task in CoroutinesRoom.execute
 * or withTransaction, so it runs off the caller's thread and then resumes the continuation; writes
 * run in transactions, using the adapters built in the constructor. getAll hands
 * BlockedDomainWithTimestampsCallable a query, and that callable calls back into loadTimestamps to
 * attach the timestamp rows of every domain it read. getAll and count leave out the row whose
 * blocked_domain is 'unblocked_domain_url'.
 */
package app.pelrario.db;

import android.database.Cursor;
import android.os.CancellationSignal;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabaseKt;

public final class BlockedDomainDao implements DomainDao {
    public final RoomDatabase database;
    public final BlockedDomainInsertAdapter insertAdapter;
    public final BlockedDomainUpdateAdapter updateAdapter;
    public final BlockedDomainDeleteAdapter deleteAdapter;

    public BlockedDomainDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new BlockedDomainInsertAdapter(database);
        this.deleteAdapter = new BlockedDomainDeleteAdapter(database);
        this.updateAdapter = new BlockedDomainUpdateAdapter(database);
        new BlockedDomainDeleteAllAdapter(database);
    }

    @Override
    public final Object getAll(kotlin.coroutines.Continuation<? super java.util.List<DomainWithTimestamps>> continuation) {
        // Returns only domains that have at least one timestamp row with ignored_request equal to
        // 1; DISTINCT keeps one subquery entry per domain name. The transaction flag is true, so
        // domains and their timestamps are read together.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `blocked_domain_database`.`blocked_domain` AS `blocked_domain`, `blocked_domain_database`.`blocked_domain_name` AS `blocked_domain_name`, `blocked_domain_database`.`is_blocking_enabled` AS `is_blocking_enabled`, `blocked_domain_database`.`domain_category` AS `domain_category` FROM blocked_domain_database WHERE blocked_domain_database.blocked_domain IS NOT 'unblocked_domain_url' AND blocked_domain_database.blocked_domain IN (SELECT DISTINCT(timestamps_table.domain_name) FROM timestamps_table WHERE timestamps_table.ignored_request IS 1)", 0);
        return androidx.room.CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new BlockedDomainWithTimestampsCallable(this, query), continuation);
    }

    @Override
    public final Object count(kotlin.coroutines.Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM blocked_domain_database WHERE `blocked_domain` IS NOT 'unblocked_domain_url'", 0);
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Integer>() {
            @Override
            public final Integer call() {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false);
                try {
                    // COUNT(*) always yields one row, so null is returned only if that value is
                    // NULL; an empty table gives 0.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object upsert(Domain domain, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // withTransaction runs the upsert through UpsertDomainInvoker, so its statements commit or
        // roll back together.
        return RoomDatabaseKt.withTransaction(this.database, new UpsertDomainInvoker(this, domain), continuation);
    }

    @Override
    public final Object getByDomain(String domain, kotlin.coroutines.Continuation<? super Domain> continuation) {
        // IS, unlike =, matches NULL, so a null domain finds a row whose blocked_domain is NULL;
        // when nothing matches, the callable returns null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from blocked_domain_database WHERE `blocked_domain` IS ?", 1);
        if (domain == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, domain);
        }
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new BlockedDomainLookupCallable(this, query), continuation);
    }

    @Override
    public final Object update(Domain domain, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // DeleteDomainCallable applies updateAdapter, so this call rewrites the name, enabled flag
        // and category of the row with the same domain.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new DeleteDomainCallable(this, domain), continuation);
    }

    // Fills the timestamp list of each domain key, querying at most 999 keys at a time.
    public final void loadTimestamps(androidx.collection.ArrayMap<String, ArrayList<Timestamp>> map) {
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Splitting keeps every IN list within 999 bound parameters, SQLite's long-standing
        // default limit. With 2500 keys the recursive calls receive 999, 999 and 502 keys; the
        // batches hold the same list objects as map, so filling a batch fills map.
        if (map.size() > 999) {
            androidx.collection.ArrayMap<String, ArrayList<Timestamp>> batch = new androidx.collection.ArrayMap<>(999);
            int mapSize = map.size();
            int index = 0;
            int batchSize = 0;
            while (index < mapSize) {
                batch.put(map.keyAt(index), map.valueAt(index));
                index++;
                batchSize++;
                if (batchSize == 999) {
                    loadTimestamps(batch);
                    batch = new androidx.collection.ArrayMap<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                loadTimestamps(batch);
            }
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `primary_id_col`,`domain_name`,`timestamp`,`ignored_request` FROM `timestamps_table` WHERE `domain_name` IN (");
        int size = keySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        // One bound argument per key; a null key binds NULL, which IN never matches, so its list
        // stays empty.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        Iterator<String> iterator = keySet.iterator();
        int argIndex = 1;
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, key);
            }
            argIndex++;
        }
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false);
        try {
            int domainNameIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "domain_name");
            // Without a domain_name column no row can be matched to a key, so the lists are left
            // as they are.
            if (domainNameIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList<Timestamp> timestamps = map.getOrDefault(cursor.getString(domainNameIndex), null);
                if (timestamps != null) {
                    // Positions follow the SELECT list: 0 primary_id_col, 1 domain_name, 2
                    // timestamp, 3 ignored_request. Timestamp takes them as (id, name, time,
                    // ignored).
                    timestamps.add(new Timestamp(cursor.getLong(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.getLong(2), cursor.getInt(3) != 0));
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public final Object delete(final Domain domain, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            public final kotlin.Unit call() {
                // An exception in handle skips setTransactionSuccessful, so endTransaction rolls
                // the delete back; a null domain name deletes nothing, since = never matches NULL.
                database.beginTransaction();
                try {
                    deleteAdapter.handle(domain);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertDomain(Domain domain, kotlin.coroutines.Continuation<? super Long> continuation) {
        // The task returns the row id from insertAndReturnId as a Long.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new InsertDomainCallable(this, domain), continuation);
    }
}
