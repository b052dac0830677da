/*
 * Runs the report statistics SQL against a Room database. Five read methods bind their filters
 * into a RoomSQLiteQuery and hand it, with a fresh CancellationSignal, to a row-mapping callable
 * that CoroutinesRoom.execute runs outside a transaction; the two deletes run their callables
 * inside one. Every read returns rows ordered oldest first by date. Two of the reads build their
 * IN list at call time, so their argument count depends on how many operation names are passed.
 */
package app.report;

import android.os.CancellationSignal;

import com.dorlalin.logic.repository.report.ReportDatabase;

import androidx.room.CoroutinesRoom;

import kotlin.coroutines.Continuation;

import java.util.List;

import com.dorlalin.core.entity.report.ReadStat;
import com.dorlalin.core.entity.report.ResolveStat;


import androidx.room.util.StringUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * Room-backed ReportDao. Reads go through CoroutinesRoom.execute with a new CancellationSignal for
 * each call. Deletes go through executeWrite with a callable instead of a bound query.
 */
public final class ReportDaoImpl implements StatQueries {
    /**
     * Every read and delete is dispatched on this one database.
     */
    public final RoomDatabase db;
    public final DeleteReadStatsStatement insertAdapter;
    /**
     * Built on the same database as insertAdapter, once, when the DAO is created.
     */
    public final DeleteResolveStatsStatement deleteAdapter;

    public ReportDaoImpl(ReportDatabase reportDatabase) {
        this.db = reportDatabase;
        new ReadStatInsertAdapter(reportDatabase);
        new ResolveStatInsertAdapter(reportDatabase);
        this.insertAdapter = new DeleteReadStatsStatement(reportDatabase);
        this.deleteAdapter = new DeleteResolveStatsStatement(reportDatabase);
    }

    @Override
    public final Object getResolveStatsInRange(String serviceType, long fromDate, long toDate, String[] operationNames, Continuation<? super List<ResolveStat>> continuation) {
        StringBuilder builder = new StringBuilder("SELECT * FROM resolvestat WHERE serviceType = ? AND operationName IN(");
        // A null operationNames array throws NullPointerException here, before any query is
        // acquired.
        int length = operationNames.length;
        // Writes one comma-separated "?" per name, so the IN list matches the array size; an empty
        // array leaves "IN()".
        StringUtil.appendPlaceholders(builder, length);
        builder.append(") AND date >= ? AND date <= ? ORDER BY date ASC");
        String sql = builder.toString();
        // Example: three names give "IN(?,?,?)" and six arguments, with serviceType at 1, names at
        // 2 to 4, fromDate at 5 and toDate at 6.
        int argumentCount = length + 3;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, argumentCount);
        // A null serviceType is bound as SQL NULL, and "serviceType = NULL" is never true, so such
        // a call returns no rows.
        if (serviceType == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, serviceType);
        }
        // Names start at slot 2 because slot 1 holds serviceType; the loop leaves index at length
        // + 2, the slot that fromDate takes next.
        int index = 2;
        for (String operationName : operationNames) {
            if (operationName == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, operationName);
            }
            index++;
        }
        // Both date bounds are inclusive (>= and <=), so rows dated exactly fromDate or toDate are
        // kept.
        query.bindLong(length + 2, fromDate);
        query.bindLong(argumentCount, toDate);
        // Lets cancellation of the calling coroutine cancel the running query.
        CancellationSignal signal = new CancellationSignal();
        // false runs the read without wrapping it in a transaction.
        return CoroutinesRoom.execute(this.db, false, signal, new ResolveStatRowsQuery(this, query), continuation);
    }

    @Override
    public final Object getReadStats(String serviceType, long fromDate, Continuation<? super List<ReadStat>> continuation) {
        // Only a lower bound applies, so every row from fromDate onward is returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM readstat WHERE serviceType = ? AND date >= ? ORDER BY date ASC", 2);
        if (serviceType == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, serviceType);
        }
        query.bindLong(2, fromDate);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.db, false, signal, new ReadStatRowsQuery(this, query), continuation);
    }

    @Override
    public final Object getResolveStats(String serviceType, long fromDate, Continuation<? super List<ResolveStat>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM resolvestat WHERE serviceType = ? AND date >= ? ORDER BY date ASC", 2);
        if (serviceType == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, serviceType);
        }
        query.bindLong(2, fromDate);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.db, false, signal, new ResolveStatListQuery(this, query), continuation);
    }

    @Override
    public final Object getResolveStatsByOperation(String serviceType, long fromDate, String operationName, Continuation<? super List<ResolveStat>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM resolvestat WHERE serviceType = ? AND date >= ? AND operationName = ? ORDER BY date ASC", 3);
        if (serviceType == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, serviceType);
        }
        query.bindLong(2, fromDate);
        if (operationName == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, operationName);
        }
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.db, false, signal, new ResolveStatQuery(this, query), continuation);
    }

    @Override
    public final Object getReadStatsByOperation(String serviceType, long fromDate, String operationName, Continuation<? super List<ReadStat>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM readstat WHERE serviceType = ? AND date >= ? AND operationName = ? ORDER BY date ASC", 3);
        if (serviceType == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, serviceType);
        }
        query.bindLong(2, fromDate);
        if (operationName == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, operationName);
        }
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.db, false, signal, new ReadStatQuery(this, query), continuation);
    }

    @Override
    public final Object getResolveStatsFiltered(String serviceType, long fromDate, String[] operationNames, Continuation<? super List<ResolveStat>> continuation) {
        StringBuilder builder = new StringBuilder("SELECT * FROM resolvestat WHERE serviceType = ? AND operationName IN(");
        int length = operationNames.length;
        StringUtil.appendPlaceholders(builder, length);
        builder.append(") AND date >= ? ORDER BY date ASC");
        // Example: two names give "IN(?,?)" and four arguments, so fromDate lands in slot 4, the
        // last one.
        int argumentCount = length + 2;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), argumentCount);
        if (serviceType == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, serviceType);
        }
        int index = 2;
        for (String operationName : operationNames) {
            if (operationName == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, operationName);
            }
            index++;
        }
        // fromDate always takes the final slot, which is why argumentCount is used as its index.
        query.bindLong(argumentCount, fromDate);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.db, false, signal, new ResolveStatItemsQuery(this, query), continuation);
    }

    @Override
    public final Object deleteReadStats(String serviceType, long date, Continuation<? super kotlin.Unit> continuation) {
        // true runs the callable inside a transaction; serviceType and date are handed to the
        // callable rather than bound here.
        return CoroutinesRoom.execute(this.db, true, new DeleteReadStatsTask(this, serviceType, date), continuation);
    }

    @Override
    public final Object deleteResolveStats(String serviceType, long date, Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new DeleteResolveStatsTask(this, serviceType, date), continuation);
    }
}
