package app.breach;

import android.os.CancellationSignal;

import com.dorlalin.core.entity.breach.MutableJalreNexAcknowledgment;
import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads go through am.o_2.C0 with a new CancellationSignal each time; writes go through am.o_2.B0.
 */
public final class AcknowledgmentDaoImpl implements AcknowledgmentDao {
    public final z4.q_2 database;
    public final DeleteAllAcknowledgmentsQuery deleteAllQuery;
    public final AcknowledgmentInsertionAdapter insertionAdapter;

    public AcknowledgmentDaoImpl(JalreNexAcknowledgmentDatabase __roomDatabase) {
        super();
        this.database = __roomDatabase;
        this.insertionAdapter = new AcknowledgmentInsertionAdapter(__roomDatabase);
        this.deleteAllQuery = new DeleteAllAcknowledgmentsQuery(__roomDatabase);
    }

    @Override
    public Object deleteAll(ClearDataBreachesContinuation continuation) {
        return am.o_2.B0(this.database, new DeleteAllAcknowledgmentsCallable(this), continuation);
    }

    @Override
    public Object deleteByBreachIds(final List list, DeleteDataBreachesContinuation continuation) {
        return am.o_2.B0(this.database, new DeleteByBreachIdsCallable(this, list), continuation);
    }

    @Override
    public Object getByBreachIds(List breachIds, qj.c_2 continuation) {
        StringBuilder builder = a4.c_2.f("SELECT * FROM mutabledatabreachacknowledgment WHERE breachId IN (");
        int size = breachIds.size();
        b5.a_2.f(size, builder);
        builder.append(")");
        // There is one placeholder per id, bound at 1..size in list order, e.g. two ids at 1 and
        // 2.
        z4.x_2 statement = z4.x_2.d(size + 0, builder.toString());
        int index = 1;
        // The raw List is cast without a check, so an element that is not a String throws
        // ClassCastException here.
        for (String breachId : (List<String>) breachIds) {
            // A null id binds NULL, which the IN clause never matches.
            if (breachId == null) {
                statement.j0(index);
            } else {
                statement.Q(index, breachId);
            }
            index++;
        }
        // The statement is built here but released by the callable once it has read the rows.
        return am.o_2.C0(this.database, false, new CancellationSignal(), new AcknowledgmentsByBreachIdsCallable(this, statement), continuation);
    }

    @Override
    public Object insertAll(final List<MutableJalreNexAcknowledgment> list, oj.d<? super List<Long>> continuation) {
        return am.o_2.B0(this.database, new Callable() {
            // Inserts the rows inside a transaction and returns their row ids.
            @Override
            public Object call() {
                z4.q_2 db = database;
                db.c();
                mj.a_2 ids;
                try {
                    // q() runs only if the insert did not throw; l() in the finally block always
                    // runs.
                    ids = insertionAdapter.g(list);
                    db.q();
                } finally {
                    db.l();
                }
                return ids;

            }
        }, continuation);
    }

    @Override
    public Object isReviewedByUser(String breachId, ReviewedByUserContinuation continuation) {
        // LIMIT 1 returns at most one row even if a breachId appears more than once.
        z4.x_2 statement = z4.x_2.d(1, "SELECT (reviewedByUser) FROM mutabledatabreachacknowledgment WHERE breachId = ? LIMIT 1");
        if (breachId == null) {
            statement.j0(1);
        } else {
            statement.Q(1, breachId);
        }

        return am.o_2.C0(this.database, false, new CancellationSignal(), new IsReviewedByUserCallable(this, statement), continuation);
    }
}
