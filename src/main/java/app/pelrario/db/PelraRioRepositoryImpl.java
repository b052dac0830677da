/*
 * Serves the repository interface by handing each call straight to one of two DAOs. Domain
 * lookups, listing and updates go to domainDao; timestamp counting, range updates and inserts go
 * to timestampDao. Apart from getBlockedCount, each method returns whatever the DAO returns, with
 * no logic of its own.
 */
package app.pelrario.db;

public final class PelraRioRepositoryImpl implements PelraRioRepository {
    public final DomainDao domainDao;
    public final TrackerTimestampDao timestampDao;

    @Override
    public final int getBlockedCount() {
        // countTimestamps runs synchronously and may return null; that case is reported as 0.
        Integer count = this.timestampDao.countTimestamps();
        return count != null ? count.intValue() : 0;
    }

    @Override
    public final Object getBlockedDomain(String domain, kotlin.coroutines.Continuation<? super Domain> continuation) {
        return this.domainDao.getByDomain(domain, continuation);
    }

    @Override
    public final Object getBlockedDomains(kotlin.coroutines.Continuation<? super java.util.List<DomainWithTimestamps>> continuation) {
        return this.domainDao.getAll(continuation);
    }

    @Override
    public final Object updateTimestamps(long start, long end, kotlin.coroutines.Continuation<? super java.util.List<Timestamp>> continuation) {
        return this.timestampDao.updateTimestamps(start, end, continuation);
    }

    @Override
    public final Object updateBlockedDomain(Domain domain, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Goes to domainDao.update, which in BlockedDomainDao rewrites the existing row rather
        // than inserting a new one.
        return this.domainDao.update(domain, continuation);
    }

    @Override
    public final Object insertTimestamp(Timestamp timestamp, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return this.timestampDao.insert(timestamp, continuation);
    }

    public PelraRioRepositoryImpl(DomainDao domainDao, TrackerTimestampDao timestampDao) {
        this.domainDao = domainDao;
        this.timestampDao = timestampDao;
    }
}
