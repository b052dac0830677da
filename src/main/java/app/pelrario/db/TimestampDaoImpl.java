/*
 * Stores and reads rows of timestamps_table through Room. Inserts go through
 * TimestampInsertionAdapter, deletions of older rows go through the shared TimestampDeleteQuery
 * statement, and reads go through RoomSQLiteQuery objects acquired from Room's pool. The three
 * suspending methods hand a Callable to CoroutinesRoom.execute, which runs it and resumes the
 * caller with the result. countTimestamps instead queries synchronously on the calling thread.
 * Each write runs inside its own beginTransaction/endTransaction pair, so an exception skips
 * setTransactionSuccessful and rolls the change back.
 */
package app.pelrario.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

/**
 * Room-style DAO for timestamps_table. The update adapter is constructed and then dropped.
 */
public final class TimestampDaoImpl implements TrackerTimestampDao {
    public final RoomDatabase database;
    /**
     * Shared statement: acquire and release must be paired so the compiled DELETE can be reused
     * across calls instead of being compiled again each time.
     */
    public final TimestampDeleteQuery deleteStatement;
    public final TimestampInsertionAdapter insertionAdapter;

    public TimestampDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new TimestampInsertionAdapter(database);
        new TimestampUpdateAdapter(database);
        this.deleteStatement = new TimestampDeleteQuery(database);
    }

    @Override
    public final Object deleteTimestampsBefore(final long timestamp, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            public final kotlin.Unit call() {
                TimestampDaoImpl dao = TimestampDaoImpl.this;
                SharedSQLiteStatement sharedSQLiteStatement = dao.deleteStatement;
                SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
                // Index 1 fills the single placeholder of "timestamp < ?", so a row stamped
                // exactly at the given value survives; passing 1000 removes a row at 999 but keeps
                // one at 1000.
                statement.bindLong(1, timestamp);
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    sharedSQLiteStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object insert(final Timestamp timestamp, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            public final kotlin.Unit call() {
                database.beginTransaction();
                try {
                    // Because the adapter uses INSERT OR IGNORE, a row that clashes with an
                    // existing key is skipped without an error, and the transaction still commits.
                    insertionAdapter.insert(timestamp);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateTimestamps(long startTime, long endTime,
            kotlin.coroutines.Continuation<? super java.util.List<Timestamp>> continuation) {
        // Excludes the 'unblocked_domain_url' rows and ignored requests. Both bounds are
        // inclusive, so startTime 100 and endTime 200 return rows stamped 100 through 200. The
        // method only reads; the statement is a SELECT.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM timestamps_table WHERE `domain_name` IS NOT 'unblocked_domain_url' AND `ignored_request` IS 0 AND timestamps_table.timestamp >= ? AND timestamps_table.timestamp <=?", 2);
        query.bindLong(1, startTime);
        query.bindLong(2, endTime);
        // false runs the query outside a transaction, and the CancellationSignal lets Room abort
        // it if the coroutine is cancelled.
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new IgnoredTimestampsCallable(this, query), continuation);
    }

    @Override
    public final Integer countTimestamps() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(primary_id_col) FROM timestamps_table WHERE `domain_name` IS NOT 'unblocked_domain_url' AND `ignored_request` IS 0", 0);
        RoomDatabase db = this.database;
        // Room rejects this blocking read when it is called from within a suspending transaction.
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, query, false);
        try {
            // Yields null rather than 0 when the cursor has no row or the count is NULL; COUNT on
            // an empty table returns a single row holding 0.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            // Closing the cursor and then releasing the query returns both, even when reading
            // fails.
            cursor.close();
            query.release();
        }
    }
}
