package app.report;

/**
 * Read and resolve stats have separate method sets. Only the filtered read query takes an
 * afterDate as well as a beforeDate. The continuation type differs per method, so each call needs
 * its own matching continuation.
 */
public interface StatQueries {
    Object getReadStats(String serviceType, long beforeDate, StatsContinuation continuation);

    Object getReadStatsByOperation(String serviceType, long beforeDate, String operationName, ReadStatsContinuation continuation);

    Object getReadStatsFiltered(String serviceType, long beforeDate, long afterDate, String[] operationNames, FilteredReadStatsContinuation continuation);

    Object deleteReadStats(String serviceType, long beforeDate, ReadStatsContinuation continuation);

    Object getResolveStats(String serviceType, long beforeDate, StatsContinuation continuation);

    Object deleteResolveStats(String serviceType, long beforeDate, kotlin.coroutines.Continuation continuation);

    Object getResolveStatsFiltered(String serviceType, long beforeDate, String[] operationNames, FilteredResolveStatsContinuation continuation);

    Object getResolveStatsByOperation(String serviceType, long beforeDate, String operationName, ResolveStatsByOperationContinuation continuation);
}
