/*
 * Holds what upsertDomain needs to resume: fields for a PelraRioDomainsDAO, a Domain, a step label
 * and the resumed value.
 */
package app.pelrario.db;

import oj.d;

import qj.c_2;
import qj.e_2;

// Continuation of PelraRioDomainsDAO.DefaultImpls.upsertDomain.
@e_2(c = "com.dorlalin.logic.pelrario.db.PelraRioDomainsDAO$DefaultImpls", f = "PelraRioDomainsDAO.kt", l = {28,
        29}, m = "upsertDomain")
public final class UpsertDomainContinuation extends c_2 {
    public PelraRioDomainsDAO L$0;
    public Domain L$1;
    public int label;
    public Object result;

    public UpsertDomainContinuation(d<? super UpsertDomainContinuation> continuation) {
        super((d) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering upsertDomain with null for its first two
        // arguments and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return PelraRioDomainsDAO.DefaultImpls.upsertDomain(null, null, this);
    }
}
