package app.breach;

import java.util.concurrent.Callable;

public final class DeleteAllAcknowledgmentsCallable implements Callable {
    public DeleteAllAcknowledgmentsCallable(AcknowledgmentDaoImpl acknowledgmentDaoImpl) {
        super();
        this.dao = acknowledgmentDaoImpl;
    }

    public final AcknowledgmentDaoImpl dao;

    @Override
    public final Object call() {
        z4.q_2 db = this.dao.database;
        DeleteAllAcknowledgmentsQuery query = this.dao.deleteAllQuery;
        f5.f_2 statement = query.a();
        // The statement is taken before c(). The finally block runs l() and then returns the
        // statement through c(statement), even on failure.
        db.c();
        try {
            statement.h();
            db.q();
            // Reached only after h() and q() both return without throwing.
            return kj.p_2.a;
        } finally {
            db.l();
            query.c(statement);
        }
    }
}
