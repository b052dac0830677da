package app.pelrario.db;

/**
 * The blocked count is read synchronously. The other calls complete through a continuation.
 */
public interface PelraRioRepository {
    int getBlockedCount();

    Object getBlockedDomain(String domain, kotlin.coroutines.Continuation<? super Domain> continuation);

    Object getBlockedDomains(kotlin.coroutines.Continuation<? super java.util.List<DomainWithTimestamps>> continuation);

    Object updateTimestamps(long start, long end, kotlin.coroutines.Continuation<? super java.util.List<Timestamp>> continuation);

    /** Stores the domain's blocked state, which the blocker service reads on the next lookup. */
    Object updateBlockedDomain(Domain domain, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    /** Records a request the blocker service saw to a tracker domain (blocked unless the timestamp is ignored). */
    Object insertTimestamp(Timestamp timestamp, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
