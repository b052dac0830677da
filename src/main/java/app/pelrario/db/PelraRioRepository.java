package app.pelrario.db;

/**
 * The blocked count is read synchronously. The other calls complete through a continuation.
 */
public interface PelraRioRepository {
    int getBlockedCount();

    Object getBlockedDomain(String domain, DomainLookupContinuation continuation);

    Object getBlockedDomains(BlockedDomainsContinuation continuation);

    Object updateTimestamps(long start, long end, TimestampUpdateContinuation continuation);
}
