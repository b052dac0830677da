/*
 * Declares suspend-style data access for AlleVexScanResult rows: every method takes a Kotlin
 * Continuation and returns an Object, which is either the finished result or the coroutine
 * suspension marker.
 */
package app.allevex.dao;

import com.dorlalin.core.entity.allevex.AlleVexScanResult;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AlleVexScanDao {
    Object getLatestResult(Continuation<? super AlleVexScanResult> continuation);

    Object getLatestTimestamp(Continuation<? super Long> continuation);


    /**
     * Both bounds are inclusive.
     */
    Object getResultsBetween(long start, long end, Continuation<? super List<AlleVexScanResult>> continuation);

    Object getResultsSince(long since, Continuation<? super List<AlleVexScanResult>> continuation);

    Object insert(AlleVexScanResult result, Continuation<? super kotlin.Unit> continuation);

}
