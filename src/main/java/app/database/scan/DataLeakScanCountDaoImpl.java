/*
 * Implements the data-leak scan-count DAO on a Room database. A read binds the date into a
 * one-argument SELECT and passes it to a query callable. A write passes the entity to an insert
 * callable that runs in a transaction. Both callables reach back into this object's database and
 * insertionAdapter, so both must be set before any call.
 */
package app.database.scan;

import android.os.CancellationSignal;

import com.dorlalin.core.entity.report.DataLeakMonitoringScanCount;

import androidx.room.CoroutinesRoom;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class DataLeakScanCountDaoImpl implements DataLeakScanCountDao {
    public final RoomDatabase database;
    public final DataLeakScanCountInsertionAdapter insertionAdapter;

    @Override
    public final Object getCountByDate(String dateTimestamp, kotlin.coroutines.Continuation continuationImpl) {
        // The lowercase table name here and the mixed-case name in the insert adapter refer to the
        // same table, because SQLite matches table names case-insensitively.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM dataleakmonitoringscancount WHERE dateTimestamp = ?", 1);
        roomSQLiteQuery.bindString(1, dateTimestamp);
        // false runs the read without a Room transaction. The CancellationSignal lets a cancelled
        // coroutine stop the query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new DataLeakScanCountQueryCallable(this, roomSQLiteQuery), continuationImpl);
    }

    public DataLeakScanCountDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new DataLeakScanCountInsertionAdapter(roomDatabase);
        new DataLeakScanCountDeleteAll(roomDatabase);
    }

    @Override
    public final Object insertCount(DataLeakMonitoringScanCount dataLeakMonitoringScanCount, kotlin.coroutines.Continuation continuationImpl) {
        // true marks the insert as transactional for Room. The callable also brackets it with its
        // own begin and end.
        return CoroutinesRoom.execute(this.database, true, new DataLeakScanCountInsertCallable(this, dataLeakMonitoringScanCount), continuationImpl);
    }
}
