/*
 * Implements AcknowledgmentDao on Room. Each method builds and binds its SQL on the calling side,
 * then passes a Callable to CoroutinesRoom.execute together with the caller's continuation. The
 * Callables reach back into this object's public database, deleteAllQuery and insertionAdapter
 * fields. A read query is acquired per call and released by its Callable once the cursor closes,
 * so each RoomSQLiteQuery serves one execution.
 */
package app.breach;

import android.os.CancellationSignal;

import com.dorlalin.core.entity.breach.MutableJalreNexAcknowledgment;
import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads go through CoroutinesRoom.execute with a new CancellationSignal each time; writes go through CoroutinesRoom.execute.
 */
public final class AcknowledgmentDaoImpl implements AcknowledgmentDao {
    /**
     * Read by the Callable classes in this package for queries, statement compilation and
     * transactions.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * A single shared DELETE statement, acquired and released by DeleteAllAcknowledgmentsCallable
     * on each deleteAll.
     */
    public final DeleteAllAcknowledgmentsQuery deleteAllQuery;
    /**
     * Supplies the INSERT OR REPLACE statement that insertAll runs for each element.
     */
    public final AcknowledgmentInsertionAdapter insertionAdapter;

    public AcknowledgmentDaoImpl(JalreNexAcknowledgmentDatabase __roomDatabase) {
        super();
        this.database = __roomDatabase;
        this.insertionAdapter = new AcknowledgmentInsertionAdapter(__roomDatabase);
        this.deleteAllQuery = new DeleteAllAcknowledgmentsQuery(__roomDatabase);
    }

    @Override
    public Object deleteAll(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new DeleteAllAcknowledgmentsCallable(this), continuation);
    }

    @Override
    public Object deleteByBreachIds(final List<String> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Only the list reference is captured here. The SQL and bindings are built when the
        // Callable runs, so the list's contents at that moment decide which rows go.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new DeleteByBreachIdsCallable(this, list), continuation);
    }

    @Override
    public Object getByBreachIds(List<String> breachIds, kotlin.coroutines.Continuation<? super List<MutableJalreNexAcknowledgment>> continuation) {
        StringBuilder builder = new StringBuilder("SELECT * FROM MutableJalreNexAcknowledgment WHERE breachId IN (");
        int size = breachIds.size();
        // Appends one comma-separated '?' per id. For ["a","b","c"] the SQL ends "IN (?,?,?)". An
        // empty list leaves "IN ()".
        androidx.room.util.StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        // The argument count equals the placeholder count, so the loop below binds positions 1
        // through size in list order.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        int index = 1;
        // An element that is not a String throws ClassCastException here.
        for (String breachId : breachIds) {
            // A null id is bound as SQL NULL, and since breachId IN (NULL) is never true, that
            // entry matches no row.
            if (breachId == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, breachId);
            }
            index++;
        }
        // The false argument means no transaction. The fresh CancellationSignal lets cancelling
        // the coroutine cancel the query in flight.
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new AcknowledgmentsByBreachIdsCallable(this, statement), continuation);
    }

    @Override
    public Object insertAll(final List<MutableJalreNexAcknowledgment> list, kotlin.coroutines.Continuation<? super List<Long>> continuation) {
        // Passes true for the in-transaction flag, and the Callable below also manages its own
        // begin/end pair.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            // Inserts the rows inside a transaction and returns their row ids.
            @Override
            public Object call() {
                androidx.room.RoomDatabase db = database;
                db.beginTransaction();
                List<Long> ids;
                try {
                    // setTransactionSuccessful() runs only if the insert did not throw; endTransaction() in the finally block always
                    // runs.
                    ids = insertionAdapter.insertAndReturnIdsList(list);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return ids;

            }
        }, continuation);
    }

    @Override
    public Object isReviewedByUser(String breachId, kotlin.coroutines.Continuation<? super Boolean> continuation) {
        // LIMIT 1 keeps at most one row. Its single column sits at cursor index 0, which
        // IsReviewedByUserCallable reads.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT (reviewedByUser) FROM MutableJalreNexAcknowledgment WHERE breachId = ? LIMIT 1", 1);
        if (breachId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, breachId);
        }

        // IsReviewedByUserCallable closes the cursor and releases statement, so statement must not
        // be reused after this call.
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new IsReviewedByUserCallable(this, statement), continuation);
    }
}
