package app.report;

import java.util.concurrent.Callable;

import f5.f_2;

public final class DeleteResolveStatsTask implements Callable {
    public final ReportDaoImpl database;
    public final long beforeDate;
    public final String serviceType;

    // Runs the shared delete statement inside a transaction and hands the statement back afterwards.
    @Override
    public final Object call() {
        ReportDaoImpl database = this.database;
        // The statement comes from deleteAdapter and must be returned to deleteAdapter, on success
        // and on failure alike.
        f_2 statement = database.deleteAdapter.a();
        if (serviceType == null) {
            // Null serviceType binds SQL NULL. Positions are 1 for serviceType and 2 for
            // beforeDate.
            statement.j0(1);
        } else {
            statement.Q(1, this.serviceType);
        }
        statement.Y(2, beforeDate);
        database.db.c();
        try {
            statement.h();
            database.db.q();
            kj.p_2 unit = kj.p_2.a;
            database.db.l();
            database.deleteAdapter.c(statement);
            return unit;
        } catch (Throwable throwable) {
            // On failure, the same calls as the success path run before the original throwable is
            // rethrown.
            database.db.l();
            database.deleteAdapter.c(statement);
            throw throwable;
        }
    }

    public DeleteResolveStatsTask(ReportDaoImpl database, String serviceType, long beforeDate) {
        this.database = database;
        this.serviceType = serviceType;
        this.beforeDate = beforeDate;
    }
}
