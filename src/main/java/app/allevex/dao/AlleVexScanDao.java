package app.allevex.dao;

import com.dorlalin.core.entity.allevex.AlleVexScanResult;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Queries over stored Wi-Fi scan results. All time bounds compare against the stored timestamp.
 */
public interface AlleVexScanDao {
    Object getLatestResult(Continuation<? super AlleVexScanResult> continuation);

    Object getLatestTimestamp(Continuation<? super Long> continuation);


    /**
     * Accepts only GetConnectedNetworksContinuation, so only that caller can use it.
     */
    Object getResultsBetween(long start, long end, GetConnectedNetworksContinuation continuation);

    Object getResultsSince(long since, Continuation<? super List<AlleVexScanResult>> continuation);

}
