/*
 * Deletes stats rows of one service type dated before a cutoff, as a Callable that yields kotlin
 * Unit. It borrows a statement from the DAO's insertAdapter, binds both arguments, and runs the
 * statement inside a transaction.
 */
package app.report;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteReadStatsTask implements Callable {
    public final ReportDaoImpl database;
    public final long beforeDate;
    public final String serviceType;

    // Runs the shared delete statement inside a transaction and hands the statement back afterwards.
    @Override
    public final Object call() {
        ReportDaoImpl database = this.database;
        SupportSQLiteStatement statement = database.insertAdapter.acquire();
        // A null service type is bound as SQL NULL. Since serviceType = NULL is never true in SQL,
        // that call deletes no rows.
        if (this.serviceType == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, this.serviceType);
        }
        statement.bindLong(2, this.beforeDate);
        database.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Marking success before endTransaction commits the delete. The catch path ends the
            // transaction without that mark, so a failed delete rolls back.
            database.db.setTransactionSuccessful();
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            database.db.endTransaction();
            database.insertAdapter.release(statement);
            return unit;
        } catch (Throwable throwable) {
            database.db.endTransaction();
            database.insertAdapter.release(statement);
            throw throwable;
        }
    }

    public DeleteReadStatsTask(ReportDaoImpl database, String serviceType, long beforeDate) {
        this.database = database;
        this.serviceType = serviceType;
        this.beforeDate = beforeDate;
    }
}
