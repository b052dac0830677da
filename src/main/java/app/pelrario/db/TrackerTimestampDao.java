package app.pelrario.db;

public interface TrackerTimestampDao {
    /**
     * May return null. The repository reports that as 0.
     */
    Integer countTimestamps();

    Object deleteTimestampsBefore(long timestamp, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object updateTimestamps(long start, long end, kotlin.coroutines.Continuation<? super java.util.List<Timestamp>> continuation);

    /** Records one request to a tracker domain: blocked, or only detected when the timestamp is ignored. */
    Object insert(Timestamp timestamp, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
