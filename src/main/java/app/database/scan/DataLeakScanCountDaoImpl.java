package app.database.scan;

import android.os.CancellationSignal;

import com.dorlalin.core.entity.report.DataLeakMonitoringScanCount;

import coroutines.util.CoroutineUtils;

import z4.q_2;
import z4.x_2;

/**
 * Room-style DAO for per-date data leak scan counts, with one row looked up by its dateTimestamp.
 */
public final class DataLeakScanCountDaoImpl implements DataLeakScanCountDao {
    public final q_2 database;
    public final DataLeakScanCountInsertionAdapter insertionAdapter;

    @Override
    public final Object getCountByDate(String dateTimestamp, qj.c_2 continuationImpl) {
        // The query carries exactly one bound argument, the date.
        x_2 roomSQLiteQuery = x_2.d(1, "SELECT * FROM dataleakmonitoringscancount WHERE dateTimestamp = ?");
        roomSQLiteQuery.Q(1, dateTimestamp);
        // The callable releases this query after reading, so each call must build a fresh one.
        return CoroutineUtils.executeQuery(this.database, false, new CancellationSignal(), new DataLeakScanCountQueryCallable(this, roomSQLiteQuery), continuationImpl);
    }

    public DataLeakScanCountDaoImpl(q_2 roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new DataLeakScanCountInsertionAdapter(roomDatabase);
        new DataLeakScanCountDeleteAll(roomDatabase);
    }

    @Override
    public final Object insertCount(DataLeakMonitoringScanCount dataLeakMonitoringScanCount, qj.c_2 continuationImpl) {
        return CoroutineUtils.runInTransaction(this.database, new DataLeakScanCountInsertCallable(this, dataLeakMonitoringScanCount), continuationImpl);
    }
}
