/*
 * Implements the scan-result data access on Room. Each read acquires a pooled RoomSQLiteQuery,
 * binds its arguments, and wraps the cursor-to-entity mapping in a Callable.
 * CoroutinesRoom.execute runs that Callable and resumes the given continuation. Every Callable
 * closes its cursor and releases its query in a finally block, so one query object serves one
 * execution. The accessPoints column is stored as a string and converted by the shared
 * typeConverter, which the insert adapter also reaches through its owner reference.
 */
package app.allevex.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dorlalin.core.entity.allevex.AlleVexScanResult;
import com.dorlalin.core.entity.allevex.AlleVexTypeConverter;
import com.dorlalin.logic.allevex.AlleVexDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import org.json.JSONException;

/**
 * Reads AlleVexScanResult through Room. Each query is wrapped in a Callable and passed to
 * CoroutinesRoom.execute with its own CancellationSignal.
 */
public final class AlleVexScanDaoImpl implements AlleVexScanDao {


    /**
     * Typed as the general RoomDatabase; the inline callables and ScanResultsCallable read it to
     * run their queries.
     */
    public final RoomDatabase database;

    /**
     * Converts accessPoints between its stored string form and objects, both when rows are mapped
     * and when ScanResultInsertAdapter binds an insert.
     */
    public final AlleVexTypeConverter typeConverter;

    private final ScanResultInsertAdapter insertAdapter;

    public AlleVexScanDaoImpl(final AlleVexDatabase database) {
        this.typeConverter = new AlleVexTypeConverter();
        this.database = database;
        // Passing this lets the adapter's bind method reach typeConverter when a row is bound.
        this.insertAdapter = new ScanResultInsertAdapter(this, database);
        new ScanResultDeleteAdapter(database);
        new DeleteAllScanResultsStatement(database);
        new DeleteOlderScanResultsStatement(database);
    }


    @Override
    public Object getLatestTimestamp(final Continuation<? super Long> continuation) {
        final RoomSQLiteQuery room_sql_liteQueryD = RoomSQLiteQuery.acquire("SELECT MAX(timestamp) FROM `AlleVexScanResult`", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final Callable<Long> callable = new Callable<Long>() {
            @Override
            public Long call() {
                final Cursor cursorR0 = DBUtil.query(AlleVexScanDaoImpl.this.database, room_sql_liteQueryD, false);
                try {
                    // Example: with rows stamped 100 and 250 this returns 250. With no rows, MAX
                    // still yields one row whose value is NULL, so the caller gets null rather
                    // than 0.
                    return cursorR0.moveToFirst() && !cursorR0.isNull(0) ? Long.valueOf(cursorR0.getLong(0)) : null;
                } finally {
                    cursorR0.close();
                    // Releasing in finally returns the query to Room's pool even when reading
                    // throws; the query object must not be used afterwards.
                    room_sql_liteQueryD.release();
                }
            }
        };
        // false runs the callable outside a transaction; the CancellationSignal lets a cancelled
        // coroutine cancel the running query.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, (Callable) callable, (Continuation) continuation);
    }


    @Override
    public Object getLatestResult(final Continuation<? super AlleVexScanResult> continuation) {
        // The explicit column list fixes positions 0, 1 and 2 as id, timestamp and accessPoints,
        // which is why call reads by index instead of by name. When timestamps are equal, SQLite
        // decides which row comes first.
        final RoomSQLiteQuery room_sql_liteQueryD = RoomSQLiteQuery.acquire("SELECT `AlleVexScanResult`.`id` AS `id`, `AlleVexScanResult`.`timestamp` AS `timestamp`, `AlleVexScanResult`.`accessPoints` AS `accessPoints` FROM `AlleVexScanResult` ORDER BY timestamp DESC LIMIT 1", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final Callable<AlleVexScanResult> callable = new Callable<AlleVexScanResult>() {
            @Override
            public AlleVexScanResult call() throws JSONException {
                AlleVexScanResult alleVexScanResult;
                Cursor cursorR0 = DBUtil.query(AlleVexScanDaoImpl.this.database, room_sql_liteQueryD, false);
                try {
                    // An empty table leaves moveToFirst false, and the caller receives null.
                    if (cursorR0.moveToFirst()) {
                        String string = cursorR0.isNull(0) ? null : cursorR0.getString(0);
                        long j = cursorR0.getLong(1);
                        String string2 = cursorR0.isNull(2) ? null : cursorR0.getString(2);
                        // toAccessPoints may throw JSONException, which leaves call only after the
                        // finally block has closed the cursor.
                        alleVexScanResult = new AlleVexScanResult(string, j, typeConverter.toAccessPoints(string2));
                    } else {
                        alleVexScanResult = null;
                    }
                    return alleVexScanResult;
                } finally {
                    cursorR0.close();
                    room_sql_liteQueryD.release();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, (Callable) callable, (Continuation) continuation);
    }


    @Override
    public Object insert(final AlleVexScanResult result, final Continuation<? super kotlin.Unit> continuation) {
        // true runs the callable in Room's transaction context; this overload takes no
        // CancellationSignal.
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                database.beginTransaction();
                try {
                    // INSERT OR IGNORE means a row that breaks a table constraint is skipped
                    // without an error.
                    insertAdapter.insert(result);
                    // This is reached only if insert did not throw; endTransaction without this
                    // mark rolls the insert back.
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getResultsBetween(final long start, final long end, final Continuation<? super List<AlleVexScanResult>> continuation) {
        // Bind indexes are 1-based. Example: start 100 and end 200 return rows stamped 100, 150
        // and 200; a start greater than end returns an empty list.
        final RoomSQLiteQuery room_sql_liteQueryD = RoomSQLiteQuery.acquire("SELECT * FROM `AlleVexScanResult` WHERE timestamp >= ? AND timestamp <= ?", 2);
        room_sql_liteQueryD.bindLong(1, start);
        room_sql_liteQueryD.bindLong(2, end);
        // A new ScanResultsCallable is built for each call because it releases its query after
        // running once.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), (Callable) new ScanResultsCallable(this, room_sql_liteQueryD), (Continuation) continuation);
    }

    @Override
    public Object getResultsSince(final long timestamp, final Continuation<? super List<AlleVexScanResult>> continuation) {
        // SELECT * leaves column order to the table, so the mapping below looks columns up by
        // name.
        final RoomSQLiteQuery room_sql_liteQueryD = RoomSQLiteQuery.acquire("SELECT * FROM `AlleVexScanResult` WHERE timestamp >= ?", 1);
        room_sql_liteQueryD.bindLong(1, timestamp);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final Callable<List<AlleVexScanResult>> callable = new Callable<List<AlleVexScanResult>>() {
            @Override
            public List<AlleVexScanResult> call() throws JSONException {
                ArrayList arrayList;
                final Cursor cursorR0 = DBUtil.query(AlleVexScanDaoImpl.this.database, room_sql_liteQueryD, false);
                try {
                    final int e_0 = CursorUtil.getColumnIndexOrThrow(cursorR0, "id");
                    final int e_2 = CursorUtil.getColumnIndexOrThrow(cursorR0, "timestamp");
                    final int e_3 = CursorUtil.getColumnIndexOrThrow(cursorR0, "accessPoints");
                    // Presizing to the row count avoids regrowth; zero rows still yield an empty
                    // list, never null.
                    arrayList = new ArrayList(cursorR0.getCount());
                    while (cursorR0.moveToNext()) {
                        final String string = cursorR0.isNull(e_0) ? null : cursorR0.getString(e_0);
                        final long j = cursorR0.getLong(e_2);
                        arrayList.add(new AlleVexScanResult(string, j, AlleVexScanDaoImpl.this.typeConverter.toAccessPoints(cursorR0.isNull(e_3) ? null : cursorR0.getString(e_3))));
                    }
                } finally {
                    cursorR0.close();
                    room_sql_liteQueryD.release();
                }
                return arrayList;
            }
        };
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, (Callable) callable, (Continuation) continuation);
    }
}
