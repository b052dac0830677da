package app.breach;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteByBreachIdsCallable implements Callable {
    public DeleteByBreachIdsCallable(AcknowledgmentDaoImpl acknowledgmentDaoImpl, List list) {
        super();
        this.dao = acknowledgmentDaoImpl;
        this.breachIds = list;
    }

    public final List breachIds;
    public final AcknowledgmentDaoImpl dao;

    @Override
    public final Object call() {
        StringBuilder builder = a4.c_2.f("DELETE FROM mutabledatabreachacknowledgment WHERE breachId In (");
        List ids = this.breachIds;
        b5.a_2.f(ids.size(), builder);
        builder.append(")");
        // The statement is compiled and bound before c(), so a failure there happens outside the
        // c()/l() pair.
        f5.f_2 statement = this.dao.database.d(builder.toString());
        int index = 1;
        // Ids bind at 1..n in list order. A null id binds NULL and deletes nothing.
        for (String breachId : (List<String>) ids) {
            if (breachId == null) {
                statement.j0(index);
            } else {
                statement.Q(index, breachId);
            }
            index++;
        }

        z4.q_2 db = this.dao.database;
        db.c();

        try {
            // q() follows only a successful h(); l() always runs.
            statement.h();
            db.q();
            return kj.p_2.a;
        } finally {
            db.l();
        }
    }
}
