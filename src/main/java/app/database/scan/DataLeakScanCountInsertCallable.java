package app.database.scan;

import com.dorlalin.core.entity.report.DataLeakMonitoringScanCount;

import java.util.concurrent.Callable;

import z4.q_2;

/**
 * Runs one insert, and call() returns the long produced by the adapter's f.
 */
public final class DataLeakScanCountInsertCallable implements Callable {
    public final DataLeakScanCountDaoImpl dao;
    public final DataLeakMonitoringScanCount count;

    @Override
    public final Object call() {
        q_2 roomDatabase = this.dao.database;
        // c() comes before the insert, and l() in finally always pairs with it.
        roomDatabase.c();
        try {
            long f = this.dao.insertionAdapter.f(this.count);
            // q() is skipped when f throws, but l() still runs.
            roomDatabase.q();
            return f;
        } finally {
            roomDatabase.l();
        }
    }

    public DataLeakScanCountInsertCallable(DataLeakScanCountDaoImpl dataLeakScanCountDaoImpl, DataLeakMonitoringScanCount dataLeakMonitoringScanCount) {
        this.dao = dataLeakScanCountDaoImpl;
        this.count = dataLeakMonitoringScanCount;
    }
}
