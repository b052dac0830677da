package app.pelrario.db;

import oj.d;

import vj.l_2;

/**
 * Holds a dao and a domain so upsertDomain can be started later with only a continuation.
 */
public final class UpsertDomainInvoker implements l_2 {
    public final BlockedDomainDao dao;
    public final Domain domain;

    public UpsertDomainInvoker(BlockedDomainDao blockedDomainDao, Domain domain) {
        this.dao = blockedDomainDao;
        this.domain = domain;
    }

    @Override
    public final Object invoke(Object obj) {
        d continuation = (d) obj;
        BlockedDomainDao blockedDomainDao = this.dao;
        Domain domain2 = this.domain;
        return PelraRioDomainsDAO.DefaultImpls.upsertDomain(blockedDomainDao, domain2, continuation);
    }
}
