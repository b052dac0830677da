/*
 * Adapts the upsert to the one-argument function that withTransaction expects: given the
 * transaction's continuation, invoke calls DomainDao.DefaultImpls.upsert with the stored DAO and
 * domain, so the upsert's statements run inside BlockedDomainDao.upsert's transaction.
 */
package app.pelrario.db;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public final class UpsertDomainInvoker implements Function1 {
    public final BlockedDomainDao dao;
    public final Domain domain;

    public UpsertDomainInvoker(BlockedDomainDao blockedDomainDao, Domain domain) {
        this.dao = blockedDomainDao;
        this.domain = domain;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        BlockedDomainDao blockedDomainDao = this.dao;
        Domain domain2 = this.domain;
        return DomainDao.DefaultImpls.upsert(blockedDomainDao, domain2, continuation);
    }
}
