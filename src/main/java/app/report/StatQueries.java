package app.report;

import com.dorlalin.core.entity.report.ReadStat;
import com.dorlalin.core.entity.report.ResolveStat;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Read and resolve stats have separate method sets. Only the range query takes a toDate as
 * well as a fromDate. Each method takes a Continuation last, so Kotlin calls it as a suspend fun.
 */
public interface StatQueries {
    Object getReadStats(String serviceType, long fromDate, Continuation<? super List<ReadStat>> continuation);

    Object getReadStatsByOperation(String serviceType, long fromDate, String operationName, Continuation<? super List<ReadStat>> continuation);

    Object getResolveStatsInRange(String serviceType, long fromDate, long toDate, String[] operationNames, Continuation<? super List<ResolveStat>> continuation);

    Object deleteReadStats(String serviceType, long date, Continuation<? super Unit> continuation);

    Object getResolveStats(String serviceType, long fromDate, Continuation<? super List<ResolveStat>> continuation);

    Object deleteResolveStats(String serviceType, long date, Continuation<? super Unit> continuation);

    Object getResolveStatsFiltered(String serviceType, long fromDate, String[] operationNames, Continuation<? super List<ResolveStat>> continuation);

    Object getResolveStatsByOperation(String serviceType, long fromDate, String operationName, Continuation<? super List<ResolveStat>> continuation);
}
