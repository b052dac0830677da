/*
 * Implements the scan-count DAO on a Room database. A read binds the date into a one-argument
 * SELECT and passes it to a query callable that maps the row. A write passes the entity to an
 * insert callable that wraps the insert in a transaction. Both callables read this object's
 * database and insertionAdapter fields, so the constructor must have set both before either method
 * runs.
 */
package app.database.scan;

import android.os.CancellationSignal;

import com.dorlalin.core.entity.report.AlleVexScanCount;

import androidx.room.CoroutinesRoom;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class AlleVexScanCountDaoImpl implements AlleVexScanCountDao {
    public final RoomDatabase database;
    public final AlleVexScanCountInsertionAdapter insertionAdapter;

    @Override
    public final Object getCountByDate(String dateTimestamp, kotlin.coroutines.Continuation continuationImpl) {
        // Takes a pooled query with one argument slot. The query callable releases it after
        // reading, so it must not be touched again here.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM AlleVexScanCount WHERE dateTimestamp = ?", 1);
        roomSQLiteQuery.bindString(1, dateTimestamp);
        // false means Room does not wrap this read in a transaction. The CancellationSignal lets
        // cancelling the coroutine abort a query that is still running.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new AlleVexScanCountQueryCallable(this, roomSQLiteQuery), continuationImpl);
    }

    public AlleVexScanCountDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new AlleVexScanCountInsertionAdapter(roomDatabase);
        new AlleVexScanCountDeleteAll(roomDatabase);
    }

    @Override
    public final Object insertCount(AlleVexScanCount alleVexScanCount, kotlin.coroutines.Continuation continuationImpl) {
        // true marks the work as transactional for Room. The callable also opens and commits its
        // own transaction around the insert.
        return CoroutinesRoom.execute(this.database, true, new AlleVexScanCountInsertCallable(this, alleVexScanCount), continuationImpl);
    }
}
