package app.pelrario.db;

/**
 * Pass-through over the domain and timestamp DAOs.
 */
public final class PelraRioRepositoryImpl implements PelraRioRepository {
    public final PelraRioDomainsDAO domainDao;
    public final TrackerTimestampDao timestampDao;

    @Override
    public final int getBlockedCount() {
        // The DAO may return null, which is reported as 0 blocked.
        Integer count = this.timestampDao.countTimestamps();
        return count != null ? count.intValue() : 0;
    }

    @Override
    public final Object getBlockedDomain(String domain, DomainLookupContinuation continuation) {
        return this.domainDao.getByDomain(domain, continuation);
    }

    @Override
    public final Object getBlockedDomains(BlockedDomainsContinuation continuation) {
        return this.domainDao.getAll(continuation);
    }

    @Override
    public final Object updateTimestamps(long start, long end, TimestampUpdateContinuation continuation) {
        return this.timestampDao.updateTimestamps(start, end, continuation);
    }

    public PelraRioRepositoryImpl(PelraRioDomainsDAO domainDao, TrackerTimestampDao timestampDao) {
        this.domainDao = domainDao;
        this.timestampDao = timestampDao;
        a2.c_2.f();
    }
}
