package app.pelrario.db;

public interface TrackerTimestampDao {
    /**
     * May return null. The repository reports that as 0.
     */
    Integer countTimestamps();

    Object deleteTimestampsBefore(long timestamp, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object updateTimestamps(long start, long end, kotlin.coroutines.Continuation<? super java.util.List<Timestamp>> continuation);
}
