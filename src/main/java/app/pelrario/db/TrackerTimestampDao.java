package app.pelrario.db;

public interface TrackerTimestampDao {
    /**
     * May return null. The repository reports that as 0.
     */
    Integer countTimestamps();

    Object deleteTimestampsBefore(long timestamp, oj.d<? super kj.p_2> continuation);

    Object updateTimestamps(long start, long end, TimestampUpdateContinuation continuation);
}
