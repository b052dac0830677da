package app.pelrario.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.concurrent.Callable;

import f5.f_2;
import z4.q_2;
import z4.x_2;
import z4.z_2;

/**
 * Room-style DAO for timestamps_table. Only the delete statement is kept as a field; the insert
 * and update adapters are constructed and then dropped.
 */
public final class TimestampDaoImpl implements TrackerTimestampDao {
    public final q_2 database;
    public final TimestampDeleteQuery deleteStatement;

    public TimestampDaoImpl(q_2 database) {
        this.database = database;
        new TimestampInsertionAdapter(database);
        new TimestampUpdateAdapter(database);
        this.deleteStatement = new TimestampDeleteQuery(database);
    }

    @Override
    public final Object deleteTimestampsBefore(final long timestamp, oj.d<? super kj.p_2> continuation) {
        return am.o_2.B0(this.database, new Callable<kj.p_2>() {
            @Override
            public final kj.p_2 call() {
                TimestampDaoImpl dao = TimestampDaoImpl.this;
                z_2 sharedSQLiteStatement = dao.deleteStatement;
                f_2 statement = sharedSQLiteStatement.a();
                // The single placeholder in the delete SQL is bound at index 1.
                statement.Y(1, timestamp);
                q_2 db = dao.database;
                db.c();
                try {
                    statement.h();
                    db.q();
                    return kj.p_2.a;
                } finally {
                    db.l();
                    sharedSQLiteStatement.c(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateTimestamps(long startTime, long endTime,
            TimestampRangeContinuation continuation) {
        // Both bounds are inclusive: with 100 and 200, rows at 100 and 200 are returned. Rows with
        // a NULL domain_name still pass, because NULL IS NOT a string is true.
        x_2 query = x_2.d(2, "SELECT * FROM timestamps_table WHERE `domain_name` IS NOT 'unblocked_domain_url' AND `ignored_request` IS 0 AND timestamps_table.timestamp >= ? AND timestamps_table.timestamp <=?");
        query.Y(1, startTime);
        query.Y(2, endTime);
        // The query object is handed to the callable, which reads the rows asynchronously.
        return am.o_2.C0(this.database, false, new CancellationSignal(), new IgnoredTimestampsCallable(this, query), continuation);
    }

    @Override
    public final Integer countTimestamps() {
        // Uses the same filter as the range query, so the count matches what that query returns
        // over all time. COUNT(primary_id_col) skips rows where that column is NULL.
        x_2 query = x_2.d(0, "SELECT COUNT(primary_id_col) FROM timestamps_table WHERE `domain_name` IS NOT 'unblocked_domain_url' AND `ignored_request` IS 0");
        q_2 db = this.database;
        db.b();
        Cursor cursor = androidx.constraintlayout.widget.i_2.r0(db, query, false);
        try {
            // Yields null only when there is no first row or its value is NULL, never 0 for those
            // cases.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
