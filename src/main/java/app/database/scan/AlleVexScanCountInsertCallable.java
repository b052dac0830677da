/*
 * Runs one AlleVexScanCount insert inside a database transaction and returns the new row id as a
 * boxed Long. setTransactionSuccessful is reached only after insertAndReturnId returns. If the
 * insert throws, endTransaction in the finally block therefore rolls the write back instead of
 * committing it.
 */
package app.database.scan;

import com.dorlalin.core.entity.report.AlleVexScanCount;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

public final class AlleVexScanCountInsertCallable implements Callable {
    public final AlleVexScanCountDaoImpl dao;
    public final AlleVexScanCount count;

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            long f = this.dao.insertionAdapter.insertAndReturnId(this.count);
            roomDatabase.setTransactionSuccessful();
            return f;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    public AlleVexScanCountInsertCallable(AlleVexScanCountDaoImpl alleVexScanCountDaoImpl, AlleVexScanCount alleVexScanCount) {
        this.dao = alleVexScanCountDaoImpl;
        this.count = alleVexScanCount;
    }
}
