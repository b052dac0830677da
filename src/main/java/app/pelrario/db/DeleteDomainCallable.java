package app.pelrario.db;

import java.util.concurrent.Callable;

import z4.q_2;

public final class DeleteDomainCallable implements Callable {
    public final BlockedDomainDao dao;
    public final Domain domain;

    public DeleteDomainCallable(BlockedDomainDao blockedDomainDao, Domain domain) {
        this.dao = blockedDomainDao;
        this.domain = domain;
    }

    @Override
    public final Object call() {
        BlockedDomainDao blockedDomainDao = this.dao;
        q_2 database = blockedDomainDao.database;
        database.c();
        try {
            // q() is reached only if the adapter call returns. l() runs even when it throws.
            blockedDomainDao.updateAdapter.e(this.domain);
            database.q();
            return kj.p_2.a;
        } finally {
            database.l();
        }
    }
}
